/*
 * Forwards three annotated lifecycle events, start, stop and destroy, to a LifecycleCallbacks
 * handler. Each callback receives the NullableValue passed to its own event method, not the owner
 * stored at construction.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public final class LifecycleObserverAdapter implements LifecycleObserver {
    public final LifecycleCallbacks handler;
    public final NullableValue owner;

    public LifecycleObserverAdapter(NullableValue nullableValue, LifecycleCallbacks lifecycleCallbacks) {
        this.owner = nullableValue;
        this.handler = lifecycleCallbacks;
    }

    /**
     * The lifecycle library finds these methods through OnLifecycleEvent; events without a method
     * here, such as ON_CREATE or ON_PAUSE, are not forwarded.
     */
    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public void onDestroy(NullableValue nullableValue) {
        this.handler.onDestroyed(nullableValue);
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    public void onStart(NullableValue nullableValue) {
        this.handler.onStarted(nullableValue);
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    public void onStop(NullableValue nullableValue) {
        this.handler.onStopped(nullableValue);
    }
}
