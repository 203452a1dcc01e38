// Stand-in for appcompat's AppCompatSpinner.DropdownPopup (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class SpinnerDropdownPopup {
    public final View spinnerView;
    public final Rect visibleRect = new Rect();
    public boolean showing;

    public SpinnerDropdownPopup(View spinnerView) {
        this.spinnerView = spinnerView;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
    }

    public void show(int textDirection, int textAlignment) {
        show();
    }

    public void dismiss() {
        showing = false;
    }

    /** Sizes the list to its widest item; this plain popup has no list to measure. */
    public void computeContentWidth() {
    }
}
