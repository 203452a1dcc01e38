// Stand-in for appcompat's BaseMenuPresenter as the merged code reads it: its menu and its callback.
package unnamed;

public class MenuPresenterImpl {
    public MenuModel menu;
    public MenuCallback callback;
}
