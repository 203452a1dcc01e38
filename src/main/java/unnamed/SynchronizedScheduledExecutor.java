/*
 * Wraps one replaceable ScheduledThreadPoolExecutor behind the ScheduledExecutorService interface,
 * guarding the executor field with a single lock. Every submit, schedule, invoke, execute and
 * shutdown call reads the field and forwards to it while holding that lock. This lets resizePool
 * swap in a fresh pool after shutdown without a caller reaching a pool in the middle of
 * replacement. close shuts down and then waits. Every pool starts with one core thread from the
 * shared factory, zero keep-alive and a LoggingRejectedExecutionHandler.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SynchronizedScheduledExecutor implements Executor, ScheduledExecutorService, AutoCloseable {
    /**
     * Shared by every pool this class creates, including the replacements made in resizePool.
     */
    public static final PoolThreadFactory THREAD_FACTORY = new PoolThreadFactory(0);
    /**
     * Guards every read and write of executor. It is held for the whole forwarded call, except in
     * awaitTermination.
     */
    public final Object lock = new Object();
    /**
     * Not final, because resizePool replaces it after a shutdown. Read or write it only while
     * holding lock.
     */
    public ScheduledThreadPoolExecutor executor;

    public SynchronizedScheduledExecutor() {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, THREAD_FACTORY);
        // With zero keep-alive, any thread above the core count exits as soon as it goes idle.
        scheduledThreadPoolExecutor.setKeepAliveTime(0L, TimeUnit.MILLISECONDS);
        // Rejected tasks, such as those submitted after shutdown, go to this handler instead of
        // the default AbortPolicy, which throws.
        scheduledThreadPoolExecutor.setRejectedExecutionHandler(new LoggingRejectedExecutionHandler());
        this.executor = scheduledThreadPoolExecutor;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        ScheduledThreadPoolExecutor current;
        synchronized (this.lock) {
            // The executor is captured under the lock and the wait happens outside it, so other
            // calls on this wrapper are not blocked by the wait.
            current = this.executor;
        }
        return current.awaitTermination(j, timeUnit);
    }

    /**
     * Sets the core thread count to the size of the collection returned by e(), with a minimum of
     * one. An empty collection gives 1 and five entries give 5.
     */
    public final void resizePool(CameraFactory filterIndexBuilder) {
        filterIndexBuilder.getClass();
        ThreadPoolExecutor scheduledThreadPoolExecutor;
        synchronized (this.lock) {
            // a shut down pool is replaced by a fresh one
            if (this.executor.isShutdown()) {
                // Built with the same settings as the constructor, so a replacement behaves like
                // the original pool.
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor2 = new ScheduledThreadPoolExecutor(1, THREAD_FACTORY);
                scheduledThreadPoolExecutor2.setKeepAliveTime(0L, TimeUnit.MILLISECONDS);
                scheduledThreadPoolExecutor2.setRejectedExecutionHandler(new LoggingRejectedExecutionHandler());
                this.executor = scheduledThreadPoolExecutor2;
            }
            scheduledThreadPoolExecutor = this.executor;
        }
        // Applied outside the lock to the pool captured above, even if another thread replaces
        // executor meanwhile.
        scheduledThreadPoolExecutor.setCorePoolSize(Math.max(1, filterIndexBuilder.e().size()));
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        if ((Object) this == ForkJoinPool.commonPool()) {
            return;
        }
        // An already terminated pool makes close return at once, without calling shutdown.
        boolean terminated = isTerminated();
        if (terminated) {
            return;
        }
        // shutdown lets queued tasks finish, and the loop below waits in one-day slices until
        // termination.
        shutdown();
        // keep waiting after an interrupt, then restore the interrupt flag
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException unused) {
                // Only the first interrupt escalates to shutdownNow, which cancels waiting tasks
                // and interrupts running ones. Later interrupts just keep the loop waiting.
                if (!interrupted) {
                    interrupted = true;
                    shutdownNow();
                }
            }
        }
        if (interrupted) {
            // Restores the interrupt status that the catch swallowed, so callers still observe it.
            Thread.currentThread().interrupt();
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.getClass();
        synchronized (this.lock) {
            // Holding the lock makes the task land on the current executor, never on one that
            // resizePool is replacing.
            this.executor.execute(runnable);
        }
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        List result;
        synchronized (this.lock) {
            // invokeAll waits for every task while the lock is held, so all other calls on this
            // wrapper wait as well.
            result = this.executor.invokeAll(collection);
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        Object result;
        synchronized (this.lock) {
            // invokeAny also blocks while holding the lock, until one task completes.
            result = this.executor.invokeAny(collection);
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        boolean result;
        synchronized (this.lock) {
            // Reports on the current executor, so it turns false again after resizePool replaces a
            // shut down pool.
            result = this.executor.isShutdown();
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        boolean result;
        synchronized (this.lock) {
            result = this.executor.isTerminated();
        }
        return result;
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        ScheduledFuture<?> result;
        synchronized (this.lock) {
            result = this.executor.schedule(runnable, j, timeUnit);
        }
        return result;
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        ScheduledFuture result;
        synchronized (this.lock) {
            result = this.executor.scheduleAtFixedRate(runnable, j, j2, timeUnit);
        }
        return result;
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        ScheduledFuture result;
        synchronized (this.lock) {
            result = this.executor.scheduleWithFixedDelay(runnable, j, j2, timeUnit);
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        synchronized (this.lock) {
            // Stops only the current pool. A later resizePool call installs a new one, so shutdown
            // is not final for this wrapper.
            this.executor.shutdown();
        }
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        List result;
        synchronized (this.lock) {
            // Returns the tasks that never started, as listed by the current pool.
            result = this.executor.shutdownNow();
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        Future result;
        synchronized (this.lock) {
            result = this.executor.submit(callable);
        }
        return result;
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Callable callable, long j, TimeUnit timeUnit) {
        ScheduledFuture<?> result;
        synchronized (this.lock) {
            result = this.executor.schedule(callable, j, timeUnit);
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object obj) {
        Future result;
        synchronized (this.lock) {
            result = this.executor.submit(runnable, obj);
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        Future result;
        synchronized (this.lock) {
            result = this.executor.submit(runnable);
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        List result;
        synchronized (this.lock) {
            result = this.executor.invokeAll(collection, j, timeUnit);
        }
        return result;
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        Object result;
        synchronized (this.lock) {
            result = this.executor.invokeAny(collection, j, timeUnit);
        }
        return result;
    }
}
