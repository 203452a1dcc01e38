/*
 * Snackbar dismissal callback for MainActivity that may trigger a refresh and clears the
 * activity's domain-list snackbar reference.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import dev.qki.browser.MainActivity;

public final class MainActivityCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final MainActivity TrackerPageController;

    public MainActivityCallback(MainActivity mainActivity) {
        this.TrackerPageController = mainActivity;
    }

    @Override
    public final void onDismissed(Snackbar transientBottomBar, int i) {
        MainActivity mainActivity = this.TrackerPageController;
        // For any dismiss event other than code 1, acceptParallelUpdates runs when the adapter's
        // dbChanged flag is set.
        if (i != 1) {
            HomeShortcutAdapter homeShortcutAdapter = mainActivity.dataSource;
            if (homeShortcutAdapter != null && homeShortcutAdapter.dbChanged) {
                mainActivity.acceptParallelUpdates();
            }
        }
        // The field is cleared only when the dismissed bar is the one still stored, so an older
        // bar's dismissal cannot drop a newer one.
        if (mainActivity.domainListSnackBar == transientBottomBar) {
            mainActivity.domainListSnackBar = null;
        }
    }
}
