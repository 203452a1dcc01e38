/*
 * Adapts an Interceptor to Kotlin's FlowCollector, so each emitted value is passed to intercept
 * together with the continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FlowCollectorAdapter implements FlowCollector {
    public final Interceptor delegate;

    public FlowCollectorAdapter(Interceptor cameraId) {
        this.delegate = cameraId;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object objIntercept = this.delegate.intercept(continuation, obj);
        // Suspension is passed through as COROUTINE_SUSPENDED. Any other result from intercept is
        // dropped and Unit is returned, because emit yields no value.
        return objIntercept == CoroutineSingletons.COROUTINE_SUSPENDED ? objIntercept : Unit.INSTANCE;
    }
}
