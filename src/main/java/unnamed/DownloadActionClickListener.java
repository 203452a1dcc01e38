/*
 * Click handler bound to one download and one action code. onClick reads the matching callback
 * from the owning adapter and invokes it with that download, so the callback receives the entity
 * the listener was built with.
 */
package unnamed;

import android.view.View;

import dev.qki.browser.download.DownloadEntity;

/**
 * Forwards a click on a download item to the matching callback of the list adapter.
 */
public final class DownloadActionClickListener implements View.OnClickListener {
    /**
     * 0 info, 1–2 resume, 3–4 retry, 5 delete, 6–7 row, 8 and any other value pause.
     */
    public final int actionId;
    public final DownloadListAdapter owner;
    public final DownloadEntity download;

    /**
     * Arguments come in the order owner, download, action code, which differs from the field
     * order.
     */
    public DownloadActionClickListener(DownloadListAdapter owner, DownloadEntity download, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final void onClick(View v) {
        // The callbacks are read from the adapter at click time, not when the listener is built.
        var owner = this.owner;
        var download = this.download;
        switch (actionId) {
            case 0:
                owner.onInfoClick.invoke(download);
                break;
            case 1:
                owner.onResumeClick.invoke(download);
                break;
            case 2:
                owner.onResumeClick.invoke(download);
                break;
            case 3:
                owner.onRetryClick.invoke(download);
                break;
            case 4:
                owner.onRetryClick.invoke(download);
                break;
            case 5:
                owner.onDeleteClick.invoke(download);
                break;
            case 6:
                owner.onRowClick.invoke(download);
                break;
            case 7:
                owner.onRowClick.invoke(download);
                break;
            case 8:
                owner.onPauseClick.invoke(download);
                break;
            // Codes outside 0 to 8, such as -1 or 9, also pause.
            default:
                owner.onPauseClick.invoke(download);
                break;
        }
    }
}
