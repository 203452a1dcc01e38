/*
 * Builds a popup menu anchored to the row's item view, with entries that depend on the download's
 * status text, and sends the chosen entry to one of the adapter's row callbacks. Each menu item id
 * is also the index into the action array, so ids and array slots must stay in step.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import dev.qki.browser.R;
import dev.qki.browser.download.DownloadEntity;

/** Long-press on a download row: a menu of what can be done with it. */
public final class RowMenuLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final DownloadListAdapter adapter;
    public final DownloadViewHolder holder;
    public final DownloadEntity download;

    public RowMenuLongClickListener(int kind, DownloadListAdapter adapter, DownloadViewHolder holder, DownloadEntity download) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.download = download;
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), holder.itemView);
        Menu menu = popup.getMenu();
        boolean completed = download.status.equals("completed");
        // Running, queued and paused downloads get a cancel entry, and completed ones get open,
        // share and rename; any other status gets only select, info and delete.
        boolean active = download.status.equals("running") || download.status.equals("queued") || download.status.equals("paused");
        // Ids 0 to 6 are fixed and each order value equals its id, so entries left out for a
        // status leave gaps without changing the order.
        menu.add(0, 0, 0, R.string.downloads_select);
        if (completed) {
            menu.add(0, 1, 1, R.string.download_action_open);
            menu.add(0, 2, 2, R.string.downloads_share);
            menu.add(0, 3, 3, R.string.downloads_rename);
        }
        menu.add(0, 4, 4, R.string.downloads_info);
        if (active) {
            menu.add(0, 5, 5, R.string.downloads_cancel);
        }
        menu.add(0, 6, 6, R.string.downloads_delete);
        popup.setOnMenuItemClickListener(item -> {
            // The index is the menu id: 0 select goes to onRowLongClick, 3 rename goes to
            // onMoveClick and 6 delete goes to onDeleteClick. A new entry needs a matching slot
            // here.
            RowAction[] actions = {adapter.onRowLongClick, adapter.onOpenClick, adapter.onShareClick, adapter.onMoveClick, adapter.onInfoClick, adapter.onCancelClick, adapter.onDeleteClick};
            actions[item.getItemId()].invoke(download);
            return true;
        });
        popup.show();
        // Consumes the long-press once the menu is shown.
        return true;
    }
}
