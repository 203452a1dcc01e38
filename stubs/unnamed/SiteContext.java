// Stand-in for androidx.lifecycle's LifecycleCoroutineScopeImpl (its lifecycle getter is module-internal): only the members this code calls.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class SiteContext implements LifecycleEventObserver, CoroutineScope {
    public final Lifecycle owner;
    private final CoroutineContext coroutineContext;

    public SiteContext(Lifecycle owner, CoroutineContext coroutineContext) {
        this.owner = owner;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    /** Once the lifecycle is destroyed the observer is removed and the scope's job cancelled. */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (owner.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            owner.removeObserver(this);
            Job job = (Job) coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }
}
