/*
 * Wraps an upstream Flow so that each collect call passes upstream a DistinctCollector holding
 * this wrapper, the downstream collector and a fresh Ref set to Sentinel.UNSET, so every
 * collection starts from its own state.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public final class FlowCollectWrapper implements Flow {
    public final Flow upstream;

    public FlowCollectWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Ref ref = new Ref();
        ref.value = Sentinel.UNSET;
        DistinctCollector distinctCollector = new DistinctCollector(this, ref, collector);
        Object result = upstream.collect(distinctCollector, continuation);
        // COROUTINE_SUSPENDED passes through unchanged so the caller resumes later; any finished
        // result becomes cn4.a.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : cn4.a;
    }
}
