/*
 * Shows a confirmation dialog for a download on the activity in activityHolder. It first dismisses
 * any snackbar held in backgroundTask while dialogShowing is set. It then packs the download
 * fields into a PendingDownload and an ActionLambda that carries out the confirmed action. A
 * finishing activity skips the dialog and confirms at once with the original file name. Otherwise
 * the dialog shows an editable name and a size line, and DialogShowListener supplies the button
 * handling once it is shown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;

public final class DownloadConfirmDialogTask implements Runnable {
        public final String url;
        public final String fileName;
        public final String mimeType;
        public final String userAgent;
        public final String contentDisposition;
        public final String cookies;
        public final long contentLength;
        public final ActivityHolder activityHolder;

        public DownloadConfirmDialogTask(ActivityHolder activityHolder, String url, String fileName, String mimeType, String userAgent, String contentDisposition, 
            String cookies, long contentLength) {
            this.activityHolder = activityHolder;
            this.url = url;
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.userAgent = userAgent;
            this.contentDisposition = contentDisposition;
            this.cookies = cookies;
            this.contentLength = contentLength;
        }
        @Override
        public final void run() {
            MainActivity activity = activityHolder.activity;
            // A snackbar left from an earlier step is dismissed and forgotten, so it is not still
            // up under the dialog.
            if (activity.dialogShowing) {
                Snackbar snack = activity.backgroundTask;
                if (snack != null) {
                    snack.dismiss();
                }
                activity.backgroundTask = null;
                activity.dialogShowing = false;
            }
            PendingDownload info = new PendingDownload(this.url, this.fileName, this.mimeType, this.userAgent, this.contentDisposition, this.cookies, this.contentLength);
            // Re-read from the holder; both the action and the dialog are built on this activity.
            activity = this.activityHolder.activity;
            ActionLambda confirmDownload = new ActionLambda(activity, info, 9);
            // No dialog is shown on a finishing activity; the download goes ahead with the
            // unedited file name.
            if (activity.isFinishing()) {
                confirmDownload.invoke(this.fileName);
                return;
            }
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_download_confirm, null, false);
            EditText nameInput = (EditText)dialogView.findViewById(R.id.download_confirm_name);
            TextView sizeLabel = (TextView)dialogView.findViewById(R.id.download_confirm_size);

            nameInput.setText((CharSequence)this.fileName);
            // Puts the cursor after the last character of the prefilled name.
            nameInput.setSelection(this.fileName.length());
            // Any length of zero or less, such as -1, selects the unknown-size text; 2048 would go
            // through ByteSizeFormatter.formatBytes into the sized string.
            sizeLabel.setText((CharSequence)(this.contentLength > 0L ? activity.getString(R.string.download_confirm_size, new Object[]{ByteSizeFormatter.formatBytes(this.contentLength)}) : activity.getString(R.string.download_confirm_size_unknown)));
            
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            // The positive and negative buttons get null listeners here; DialogShowListener, which
            // receives the dialog, name field, action and download, handles them.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setNegativeButton(android.R.string.cancel, null);
            // The neutral button gets its listener from the show listener too.
            builder.setNeutralButton(R.string.download_action_copy_link, null);
            AlertDialog dialog = builder.create();
            
            dialog.setOnShowListener(new DialogShowListener(dialog, nameInput, confirmDownload, info, activity, 1));
            dialog.show();
        }
    }
