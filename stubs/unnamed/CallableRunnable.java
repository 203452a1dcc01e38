// Stand-in for Guava's TrustedFutureInterruptibleTask: runs the wrapped callable once and completes
// the owning future with its result or failure.
package unnamed;

public final class CallableRunnable implements Runnable {
    public final CallableFuture future;
    public final TaggedWrapper callable;

    public CallableRunnable(CallableFuture future, TaggedWrapper callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public void run() {
        if (future.isDone()) {
            return;
        }
        try {
            future.set(callable.call());
        } catch (Throwable error) {
            future.setException(error);
        }
    }
}
