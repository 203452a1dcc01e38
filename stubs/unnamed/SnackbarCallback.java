// Stand-in for material's BaseTransientBottomBar as its window-insets listener uses it: the inset margins and re-applying them.
package unnamed;

public class SnackbarCallback {
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    /** Lays the bar out again with the recorded insets; subclasses that hold a view override it. */
    public void applyInsets() {
    }
}
