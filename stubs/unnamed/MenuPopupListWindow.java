// Stand-in for appcompat's MenuPopupWindow (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class MenuPopupListWindow {
    public boolean modal;
    public boolean showing;

    public void show() {
        showing = true;
    }
}
