// Stand-in for androidx.core ActivityRecreator's posted unregistration of its lifecycle callbacks.
package unnamed;

import android.app.Application;

public final class RemoveLifecycleCallbacksTask implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;
    public final int kind;

    public RemoveLifecycleCallbacksTask(Application application, Application.ActivityLifecycleCallbacks callbacks, int kind) {
        this.application = application;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
