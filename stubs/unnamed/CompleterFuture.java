// Stand-in for concurrent-futures' CallbackToFutureAdapter.SafeFuture: the future a CompleterHandle completes.
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CompleterFuture implements ExecutionFuture {
    public final ResolvableFuture<Object> delegate;

    public CompleterFuture(CompleterHandle handle) {
        this.delegate = handle.future;
    }

    public boolean fail(Throwable throwable) {
        return delegate.setException(throwable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the delegate is cancelled here, while the library's SafeFuture also fires its
        // completer's cancellation listeners when the cancel succeeds.
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
