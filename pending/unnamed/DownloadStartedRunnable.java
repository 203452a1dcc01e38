package unnamed;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;

import java.util.ArrayList;

/** @noinspection ALL*/
public final class DownloadStartedRunnable implements Runnable
{
    @Override
    public final void run() {
        NoticeSink noticeSink = this.activityHolder;
        noticeSink.getClass();
        String downLoadName = this.fileName;
        downLoadName.getClass();

        MainActivity mainActivity = noticeSink.activity;
        if(mainActivity.isFinishing()) {
            return;
        }
        String s = this.alreadyQueued ? mainActivity.getString(R.string.download_already_queued) : mainActivity.getString(R.string.download_started_named, downLoadName);
        s.getClass();
        SnackbarCallback snackbarLogic = mainActivity.backgroundTask;
        if(snackbarLogic != null) {
            snackbarLogic.dismiss(3);
        }
        ActivityMainBinding activityMainBinding = mainActivity.binding;
        if(activityMainBinding == null) {
            j22.f("binding");
            throw null;
        }
        m04 snackbar = m04.h(activityMainBinding.root, s, 0);
        snackbar.i(R.string.download_action_view, new ClickListener(mainActivity, 19));
        ActivityMainBinding activityMainBinding2 = mainActivity.binding;
        if(activityMainBinding2 == null) {
            j22.f("binding");
            throw null;
        }
        if(activityMainBinding2.bottomBar.getVisibility() == 0) {
            ActivityMainBinding activityMainBinding3 = mainActivity.binding;
            if(activityMainBinding3 == null) {
                j22.f("binding");
                throw null;
            }
            snackbar.e(activityMainBinding3.bottomBar);
        }
        mainActivity.dialogShowing = false;

        SnackbarListener listener = new SnackbarListener();
        if(snackbar.u == null) {
            snackbar.u = new ArrayList();
        }
        snackbar.u.add(listener);
        snackbar.j();
        mainActivity.backgroundTask = snackbar;
    }

    public DownloadStartedRunnable(NoticeSink activityHolder,
                                   String fileName,
                                   boolean alreadyQueued) {
        this.activityHolder = activityHolder;
        this.fileName = fileName;
        this.alreadyQueued = alreadyQueued;
    }

    public final NoticeSink activityHolder;
    public final String fileName;
    public final boolean alreadyQueued;
}
