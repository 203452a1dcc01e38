package unnamed;

public final class FutureCanceller extends LambdaBase implements ListSuspendCall {
    public final ExecutionFuture future;

    public FutureCanceller(ExecutionFuture future) {
        this.future = future;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        future.cancel(false);
        return UnitResult.INSTANCE;
    }
}
