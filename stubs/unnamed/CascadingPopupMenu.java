// Stand-in for appcompat's CascadingMenuPopup (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class CascadingPopupMenu {
    /** The CascadingMenuEntry of each menu shown, outermost first. */
    public final ArrayList showingMenus = new ArrayList();
    public View shownAnchorView;

    public boolean isShowing() {
        return !showingMenus.isEmpty();
    }

    public void dismiss() {
        showingMenus.clear();
    }
}
