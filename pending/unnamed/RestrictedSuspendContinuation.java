package unnamed;

public abstract class RestrictedSuspendContinuation extends BaseSuspendContinuation {
    public RestrictedSuspendContinuation(SuspendContinuation completion) {
        super(completion);
        // A null completion is allowed; any completion with a non-empty context is rejected when
        // the object is constructed.
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            ExceptionThrower.throwIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
            // Not reached, because the call above always throws.
            throw null;
        }
    }

    @Override
    public final ExecutionContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
