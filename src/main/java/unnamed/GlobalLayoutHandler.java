/*
 * Global-layout listener that keeps a popup in step with its anchor after layout passes, with type
 * choosing the owner it serves. Type 0 opens a DropdownSpinner's popup once and then unregisters
 * itself. Type 1 recomputes a SpinnerDropdownPopup's width and shows it again, or dismisses it
 * when the spinner is detached or off screen. Type 2 and any other value handle cascading and
 * standard popup menus: a showing non-modal menu is shown again, or dismissed when its anchor is
 * missing or hidden.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int type;

    public final Object owner;

    public GlobalLayoutHandler(Object obj, int flag) {
        type = flag;
        owner = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {
            case 0:
                DropdownSpinner dropdownView = (DropdownSpinner) owner;
                // show is skipped if the popup is already open; the listener removes itself either
                // way, so it acts on a single layout pass.
                if (!dropdownView.getInternalPopup().isShowing()) {
                    dropdownView.popup.show(
                            dropdownView.getTextDirection(),
                            dropdownView.getTextAlignment()
                    );
                }
                ViewTreeObserver observer = dropdownView.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(this);
                    break;
                }
                break;
            case 1:
                SpinnerDropdownPopup dialog = (SpinnerDropdownPopup) owner;
                View view = dialog.spinnerView;
                // getGlobalVisibleRect fills dialog.visibleRect and returns false when no part of
                // the spinner is visible on screen.
                if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(dialog.visibleRect)) {
                    dialog.dismiss();
                    break;
                } else {
                    dialog.computeContentWidth();
                    dialog.show();
                    break;
                }
            case 2:
                CascadingPopupMenu dropDownPopupMenu = (CascadingPopupMenu) owner;
                ArrayList menuItemList = dropDownPopupMenu.showingMenus;
                // Nothing happens if the menu is hidden, has no open windows, or its first window
                // is modal.
                if (dropDownPopupMenu.isShowing() && menuItemList.size() > 0 && !((CascadingMenuEntry) menuItemList.get(0)).window.modal) {
                    View anchor = dropDownPopupMenu.shownAnchorView;
                    if (anchor == null || !anchor.isShown()) {
                        dropDownPopupMenu.dismiss();
                        break;
                    } else {
                        int size = menuItemList.size();
                        // Every open cascading level is shown again so that all of them follow the
                        // anchor.
                        for (int index = 0; index < size; index++) {
                            ((CascadingMenuEntry) menuItemList.get(index)).window.show();
                        }
                        break;
                    }
                }
                break;
            default:
                StandardPopupMenu cascadingPopup = (StandardPopupMenu) owner;
                MenuPopupListWindow menuPopupHelper = cascadingPopup.popup;
                // A modal popup is left as it is.
                if (cascadingPopup.isShowing() && !menuPopupHelper.modal) {
                    View anchor2 = cascadingPopup.shownAnchorView;
                    if (anchor2 == null || !anchor2.isShown()) {
                        cascadingPopup.dismiss();
                        break;
                    } else {
                        menuPopupHelper.show();
                        break;
                    }
                }
                break;
        }
    }
}
