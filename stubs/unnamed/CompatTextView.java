// Stand-in for appcompat's AppCompatTextView as the view inflater copy names it (library code, not rebuilt):
// only the members the library copies in unnamed call; the served widget does the work.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public class CompatTextView extends androidx.appcompat.widget.AppCompatTextView {
    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
