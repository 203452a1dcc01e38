package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectorAdapter implements FlowCollector2 {
    public final Interceptor delegate;

    public FlowCollectorAdapter(CameraId cameraId) {
        this.delegate = cameraId;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object objIntercept = this.delegate.intercept(continuation, obj);
        return objIntercept == CoroutineSingletons.COROUTINE_SUSPENDED ? objIntercept : Unit.INSTANCE;
    }
}
