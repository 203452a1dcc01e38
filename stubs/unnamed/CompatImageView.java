// Stand-in for appcompat's AppCompatImageView as the view inflater copy names it (library code, not rebuilt):
// only the members the library copies in unnamed call; the served widget does the work.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public class CompatImageView extends androidx.appcompat.widget.AppCompatImageView {
    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
