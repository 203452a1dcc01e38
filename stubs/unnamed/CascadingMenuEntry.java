// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class CascadingMenuEntry {
    public final MenuPopupListWindow window;

    public CascadingMenuEntry(MenuPopupListWindow window) {
        this.window = window;
    }
}
