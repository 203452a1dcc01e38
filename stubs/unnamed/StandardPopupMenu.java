// Stand-in for appcompat's StandardMenuPopup (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.view.View;

public class StandardPopupMenu {
    public final MenuPopupListWindow popup;
    public View shownAnchorView;

    public StandardPopupMenu(MenuPopupListWindow popup) {
        this.popup = popup;
    }

    public boolean isShowing() {
        return popup.showing;
    }

    public void dismiss() {
        popup.showing = false;
    }
}
