// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks: watches the activity being relaunched.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    public final int recreatingHashCode;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public RecreateLifecycleCallbacks(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /** Before the relaunched activity is stopped, the stop is performed through ActivityThread so its state is saved. */
    @Override
    public void onActivityPaused(Activity activity) {
        // androidx.core also requires the paused activity's mToken to equal the recreating token
        // and clears that token once the stop is queued; this stub does neither.
        if (destroyed && !stopQueued && !started && currentlyRecreatingToken != null
                && activity.hashCode() == recreatingHashCode) {
            stopQueued = true;
            RecreateHelper.handler.postAtFrontOfQueue(new PostRecreateTask(this, currentlyRecreatingToken, 0));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }
}
