// Stand-in for appcompat's MenuPresenter.Callback as the merged code names it: dispatchEvent = onOpenSubMenu, setSelected = onCloseMenu.
package unnamed;

public interface MenuCallback {
    boolean dispatchEvent(MenuModel item);

    void setSelected(MenuModel item, boolean selected);
}
