/*
 * Base continuation for coroutines with restricted suspension. The constructor rejects any
 * completion whose context is not EmptyCoroutineContext, while a null completion passes the check.
 * getContext always reports the empty context.
 */
package unnamed;

public abstract class RestrictedSuspendContinuation extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
    public RestrictedSuspendContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        if (completion != null && completion.getContext() != kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
            ExceptionThrower.throwIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
