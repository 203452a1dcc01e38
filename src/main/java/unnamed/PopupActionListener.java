/*
 * Handles a click on a popup menu entry: every branch dismisses popup, then acts on the target
 * string through the host's MainActivity according to actionType. Values 0 to 5 pick loading,
 * background opening, two BrowserActionCallback modes, sharing and tab removal; any other value
 * launches an AppCoroutine on the IO dispatcher in the activity's lifecycle scope.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.Dispatchers;

import dev.qki.browser.MainActivity;

/** Click handler for popup menu items; actionType selects the action run for the target. */
public final class PopupActionListener implements View.OnClickListener {

    public final ActivityHolder host;
    /**
     * Chosen per menu entry; the constructor takes it last, after target and popup.
     */
    public final int actionType;
    public final String target;
    public final PopupWindow popup;

    public PopupActionListener(ActivityHolder host, String target, PopupWindow popup, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.target = target;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        int type = actionType;
        PopupWindow popup = this.popup;
        String target = this.target;
        ActivityHolder host = this.host;

        switch (type) {
            case 0: {
                popup.dismiss();
                // getClass() makes a null target throw NullPointerException before the activity is
                // used.
                target.getClass();
                MainActivity activity = host.activity;
                activity.loadUrl(target);
                break;
            }
            case 1: {
                popup.dismiss();
                target.getClass();
                MainActivity activity = host.activity;
                activity.openUrlInBackground(target);
                break;
            }
            case 2: {
                // The callback is built before the popup is dismissed and run after it; case 5
                // does the same with 1 as the last argument.
                BrowserActionCallback runner = new BrowserActionCallback(host, target, 0);
                popup.dismiss();
                runner.invoke();
                break;
            }
            case 3: {
                popup.dismiss();
                target.getClass();
                MainActivity activity = host.activity;
                activity.sharePage(target, null);
                break;
            }
            case 4: {
                popup.dismiss();
                target.getClass();
                MainActivity activity = host.activity;
                // Removal happens only when a session exists. The flags are cleared and the
                // toolbar updated first. Then a new tab web view is built from the session's
                // current web state and shown, the UI is refreshed and the session saved.
                if (activity.hasSession) {
                    activity.session.removeTab(target);
                    activity.showingHome = false;
                    activity.altViewShown = false;
                    activity.updateToolbarVisibility();
                    activity.showWebView(activity.createTabWebView(activity.session.getWebState(), true));
                    activity.refreshUi();
                    activity.saveSession();
                }
                break;
            }
            case 5: {
                BrowserActionCallback runner = new BrowserActionCallback(host, target, 1);
                popup.dismiss();
                runner.invoke();
                break;
            }
            default: {
                popup.dismiss();
                target.getClass();
                MainActivity activity = host.activity;
                LifecycleCoroutineScope scope = ActivityScope.of(activity);
                Object dispatcher = CacheDefaults.DEFAULT;
                // The work runs on Dispatchers.IO, tied to the activity's lifecycle scope.
                Coroutines.launch(scope, Dispatchers.getIO(), null,
                        new AppCoroutine(target, activity, null), 2);
                break;
            }
        }
    }
}
