/*
 * Counts how many of the app's activities are currently resumed, registered as application-wide
 * activity lifecycle callbacks. WebView timers run only while that count is above zero.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import dev.qki.browser.MainActivity

/** Pauses the WebView timers while no activity of the app is resumed, and resumes them after. */
class PauseTimersLifecycle : Application.ActivityLifecycleCallbacks {
    /**
     * Not reset anywhere, so every onActivityResumed must be paired with an onActivityPaused.
     */
    private var resumed = 0

    override fun onActivityResumed(activity: Activity) {
        // The post-increment fires only on the change from 0 to 1. Example: A resumes (0→1, timers
        // resume), B resumes (1→2), A pauses (2→1), B pauses (1→0, timers pause). Timers change
        // only when the activity at that change is a MainActivity.
        if (resumed++ == 0 && activity is MainActivity) activity.currentWebView()?.resumeTimers()
    }

    override fun onActivityPaused(activity: Activity) {
        // WebView.pauseTimers pauses the timers of every WebView in the process, not just the
        // current one.
        if (--resumed == 0 && activity is MainActivity) activity.currentWebView()?.pauseTimers()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
