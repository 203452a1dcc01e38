/*
 * Closes the main activity's snackbar notice, but only if no newer request has started since this
 * task was scheduled. When the token still matches and a dialog is flagged as showing, it
 * dismisses the snackbar and clears both fields.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

import dev.qki.browser.MainActivity;

public final class ActivityCloseTask implements Runnable {
    public final long token;

    public ActivityCloseTask(long token) {
        this.token = token;
    }

    @Override
    public final void run() {
        // A different counter value means a newer request has begun, so this stale task leaves
        // that request's notice alone.
        if (DownloadCoordinator.requestCounter.get() == token) {
            ActivityHolder noticeQueue = DownloadCoordinator.activityHolder;
            if (noticeQueue != null) {
                MainActivity activity = noticeQueue.activity;
                if (activity.dialogShowing) {
                    Snackbar task = activity.backgroundTask;
                    if (task != null) {
                        task.dismiss();
                    }
                    activity.backgroundTask = null;
                    activity.dialogShowing = false;
                }
            }
        }
    }
}
