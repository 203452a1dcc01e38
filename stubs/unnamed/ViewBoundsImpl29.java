// Stand-in for androidx.transition's ViewUtilsApi29 (library code, not rebuilt): only the members the
// library copies call.
package unnamed;

import android.view.View;

public class ViewBoundsImpl29 extends ViewBoundsImpl {
    @Override
    public void setViewBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
