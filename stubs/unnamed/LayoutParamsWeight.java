// Stand-in for appcompat's LinearLayoutCompat.LayoutParams (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutParamsWeight extends LinearLayout.LayoutParams {
    public LayoutParamsWeight(int width, int height) {
        super(width, height);
    }

    public LayoutParamsWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutParamsWeight(ViewGroup.LayoutParams source) {
        super(source);
    }
}
