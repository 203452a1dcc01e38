// Stand-in for appcompat's MenuBuilder as the merged code uses it: the root of a menu tree and closing it.
package unnamed;

public class MenuModel {
    public boolean closed;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
