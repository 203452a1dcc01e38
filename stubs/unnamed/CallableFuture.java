// Stand-in for Guava's TrustedListenableFutureTask: a future that is also the Runnable computing
// its value.
package unnamed;

public final class CallableFuture extends FutureBase implements Runnable {
    public volatile CallableRunnable task;

    @Override
    public void run() {
        CallableRunnable current = task;
        if (current != null) {
            current.run();
        }
        task = null;
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }

    @Override
    protected void afterDone() {
        task = null;
    }
}
