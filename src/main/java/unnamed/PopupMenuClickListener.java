/*
 * Turns a click on a popup row into exactly one LinkMenu.onAction call. Indexes 0 to 5 map in
 * order to open in background, open in new tab, sort, edit, delete and copy link.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * One listener type serves every popup row. The index fixed at construction picks the ContextMenuAction
 * passed with the popup and item.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a given instance produces the same action on every click.
     */
    public final int index;
    public final PopupWindow popupWindow;
    public final SiteEntry item;

    public PopupMenuClickListener(PopupWindow popupWindow, SiteEntry item, int index) {
        this.index = index;
        this.popupWindow = popupWindow;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        SiteEntry entry = this.item;
        PopupWindow popupWindow = this.popupWindow;
        switch (i) {
            case 0:
                LinkMenu.onAction(popupWindow, entry, ContextMenuAction.OPEN_BACKGROUND);
                return;
            case 1:
                LinkMenu.onAction(popupWindow, entry, ContextMenuAction.OPEN_NEW_TAB);
                return;
            case 2:
                LinkMenu.onAction(popupWindow, entry, ContextMenuAction.SORT);
                return;
            case 3:
                LinkMenu.onAction(popupWindow, entry, ContextMenuAction.EDIT);
                return;
            case 4:
                LinkMenu.onAction(popupWindow, entry, ContextMenuAction.DELETE);
                return;
            case 5:
                LinkMenu.onAction(popupWindow, entry, ContextMenuAction.COPY_LINK);
                return;
            // Every other index, including negatives and anything from 6 up, shares the entry.
            default:
                LinkMenu.onAction(popupWindow, entry, ContextMenuAction.SHARE);
                return;
        }
    }
}
