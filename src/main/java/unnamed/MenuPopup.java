/*
 * Contract for a popup menu that is shown, dismissed and exposes its list.
 */
package unnamed;

public interface MenuPopup {
   void dismiss();

   PopupListView getListView();

   boolean isShowing();

   void show();
}
