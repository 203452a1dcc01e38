// Stand-in for androidx.core ActivityRecreator's posted steps: kind 1 records the token being relaunched, kind 0 performs the stop.
package unnamed;

public final class PostRecreateTask implements Runnable {
    public final RecreateLifecycleCallbacks callbacks;
    public final Object token;
    public final int kind;

    public PostRecreateTask(RecreateLifecycleCallbacks callbacks, Object token, int kind) {
        this.callbacks = callbacks;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            callbacks.currentlyRecreatingToken = token;
            return;
        }
        // Every failure is swallowed here, unlike androidx, which rethrows RuntimeExceptions whose
        // message starts "Unable to stop" and logs the rest.
        try {
            if (RecreateHelper.stopMethod != null) {
                RecreateHelper.stopMethod.invoke(RecreateHelper.mainThreadField.get(callbacks.activity), token, false, "AppCompat recreation");
            } else if (RecreateHelper.legacyStopMethod != null) {
                RecreateHelper.legacyStopMethod.invoke(RecreateHelper.mainThreadField.get(callbacks.activity), token, false);
            }
        } catch (Throwable ignored) {
        }
    }
}
