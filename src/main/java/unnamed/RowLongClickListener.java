/*
 * Passes a long-press on a download row to the adapter's onRowLongClick, together with that row's
 * download.
 */
package unnamed;

import android.view.View;

import dev.qki.browser.download.DownloadEntity;

/** Long-press on a download row while rows are being selected. */
public final class RowLongClickListener implements View.OnLongClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadEntity download;
    public final int kind;

    public RowLongClickListener(DownloadListAdapter adapter, DownloadEntity download, int kind) {
        this.adapter = adapter;
        this.download = download;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.onRowLongClick.invoke(download);
        // Returning true consumes the long-press, so no click follows it.
        return true;
    }
}
