/*
 * Ties a state provider, registered under a tag, to a lifecycle owner. attach registers both the
 * listener and the provider once. The destroy event clears the attached flag and removes the
 * listener, so attach can run again afterwards.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleBinding2 implements LifecycleEventListener, AutoCloseable {
    public boolean attached;
    public final String tag;
    public final ComponentHolder source;

    public LifecycleBinding2(String tag, ComponentHolder componentHolder) {
        this.tag = tag;
        this.source = componentHolder;
    }

    public final void attach(SizedMemoryCache sizedMemoryCache, LifecycleOwner lifecycleOwner) {
        sizedMemoryCache.getClass();
        lifecycleOwner.getClass();
        // A second attach before destroy only reports and registers nothing.
        if (this.attached) {
            Logger2.report("Already attached to lifecycleOwner");
            return;
        }
        this.attached = true;
        lifecycleOwner.addListener(this);
        sizedMemoryCache.registerProvider(this.tag, (StateProvider) this.source.delegate.provider);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onEvent(NullableValue nullableValue, LifecycleEvent lifecycleEvent) {
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            nullableValue.getLifecycle().removeListener(this);
        }
    }
}
