/*
 * When the click fires, copies the pending download's URL to the clipboard, using the URL as the
 * clip's label too.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

/** Kind 6: the download confirm dialog's neutral button copies the download's link. */
public final class CancelClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Object target;
    public final int kind;

    public CancelClickListener(Activity activity, Object target, int kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The kind field is not read here; the target is cast straight to PendingDownload.
        String url = ((PendingDownload) this.target).url;
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(ClipboardManager.class);
        // getSystemService can return null, and then the click does nothing.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
        }
    }
}
