/*
 * Joins a result future with a ScheduledFuture. The result, completion, cancellation state and
 * listeners all come from delegate, while the delay and the ordering among Delayed values come
 * from scheduledFuture. Cancelling goes to delegate first and reaches the scheduled future only
 * when that succeeded.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledFuture extends ForwardingBase implements ScheduledFuture<Object>, ExecutionFuture {
    public final FutureBase delegate;
    public final ScheduledFuture scheduledFuture;

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    public DelegatingScheduledFuture(FutureBase futureBase, ScheduledFuture scheduledFuture) {
        this.delegate = futureBase;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final Object delegate() {
        return this.delegate;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    public final boolean cancelDelegate(boolean z) {
        return this.delegate.cancel(z);
    }

    /**
     * If delegate refuses cancellation, the scheduled future is left running and false is
     * returned; isCancelled reflects delegate alone.
     */
    @Override
    public final boolean cancel(boolean z) {
        boolean cancelled;
        cancelled = cancelDelegate(z);
        if (cancelled) {
            this.scheduledFuture.cancel(z);
        }
        return cancelled;
    }

    /**
     * Orders by scheduled delay only, so two wrappers compare as their scheduled futures do,
     * whatever state delegate is in.
     */
    @Override
    public final int compareTo(Delayed obj) {
        return this.scheduledFuture.compareTo((Delayed) obj);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }
}
