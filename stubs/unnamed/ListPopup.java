// Stand-in for appcompat's ListPopupWindow (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.widget.PopupWindow;

public class ListPopup {
    public final PopupWindow popupWindow;

    public ListPopup(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void show() {
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
