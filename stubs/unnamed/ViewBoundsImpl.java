// Stand-in for androidx.transition's ViewUtilsApi19..23 (library code, not rebuilt): only the members the
// library copies call.
package unnamed;

import android.view.View;

public class ViewBoundsImpl {
    public void setViewBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void setLayerType(View view, int type) {
        view.setLayerType(type, null);
    }
}
