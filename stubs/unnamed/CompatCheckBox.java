// Stand-in for appcompat's AppCompatCheckBox as the view inflater copy names it (library code, not rebuilt):
// only the members the library copies in unnamed call; the served widget does the work.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public class CompatCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    public CompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
