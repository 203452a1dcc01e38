/*
 * Reports a download to the user as a snackbar on MainActivity. The message names the file, or
 * says the download was already queued, and the snackbar carries a view action. Each new snackbar
 * replaces the one kept in the activity's backgroundTask, so only the latest such notice is
 * tracked.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;


/** @noinspection ALL*/
public final class DownloadStartedRunnable implements Runnable
{
    @Override
    public final void run() {
        ActivityHolder noticeSink = this.activityHolder;
        // getClass() only forces a NullPointerException if the holder or the file name is null.
        noticeSink.getClass();
        String downLoadName = this.fileName;
        downLoadName.getClass();

        MainActivity mainActivity = noticeSink.activity;
        // A finishing activity gets no snackbar and keeps its previous backgroundTask.
        if(mainActivity.isFinishing()) {
            return;
        }
        String s = this.alreadyQueued ? mainActivity.getString(R.string.download_already_queued) : mainActivity.getString(R.string.download_started_named, downLoadName);
        s.getClass();
        Snackbar snackbarLogic = mainActivity.backgroundTask;
        // Dismisses the earlier notice first, so snackbars do not stack.
        if(snackbarLogic != null) {
            snackbarLogic.dismiss();
        }
        ActivityMainBinding activityMainBinding = mainActivity.binding;
        if(activityMainBinding == null) {
            j22.f("binding");
            throw null;
        }
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(activityMainBinding.root, s, 0);
        snackbar.setAction(R.string.download_action_view, new ClickListener(mainActivity, 19));
        ActivityMainBinding activityMainBinding2 = mainActivity.binding;
        if(activityMainBinding2 == null) {
            j22.f("binding");
            throw null;
        }
        // Visibility 0 is View.VISIBLE. When the bottom bar is showing, the anchor places the
        // snackbar above it rather than over it.
        if(activityMainBinding2.bottomBar.getVisibility() == 0) {
            ActivityMainBinding activityMainBinding3 = mainActivity.binding;
            if(activityMainBinding3 == null) {
                j22.f("binding");
                throw null;
            }
            snackbar.setAnchorView(activityMainBinding3.bottomBar);
        }
        mainActivity.dialogShowing = false;

        Snackbar.Callback listener = new Snackbar.Callback();
        snackbar.addCallback(listener);
        snackbar.show();
        // Stored so the next run can dismiss this snackbar.
        mainActivity.backgroundTask = snackbar;
    }

    public DownloadStartedRunnable(ActivityHolder activityHolder,
                                   String fileName,
                                   boolean alreadyQueued) {
        this.activityHolder = activityHolder;
        this.fileName = fileName;
        this.alreadyQueued = alreadyQueued;
    }

    public final ActivityHolder activityHolder;
    public final String fileName;
    public final boolean alreadyQueued;
}
