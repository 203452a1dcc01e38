package unnamed;

import androidx.lifecycle.LifecycleObserver;

public final class LifecycleObserverAdapter implements LifecycleObserver {
    public final LifecycleCallbacks handler;
    public final NullableValue owner;

    public LifecycleObserverAdapter(NullableValue nullableValue, LifecycleCallbacks lifecycleCallbacks) {
        this.owner = nullableValue;
        this.handler = lifecycleCallbacks;
    }

    @OnEvent(LifecycleEvent.ON_DESTROY)
    public void onDestroy(NullableValue nullableValue) {
        this.handler.onDestroyed(nullableValue);
    }

    @OnEvent(LifecycleEvent.ON_START)
    public void onStart(NullableValue nullableValue) {
        this.handler.onStarted(nullableValue);
    }

    @OnEvent(LifecycleEvent.ON_STOP)
    public void onStop(NullableValue nullableValue) {
        this.handler.onStopped(nullableValue);
    }
}
