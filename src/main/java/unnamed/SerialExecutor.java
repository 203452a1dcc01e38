/*
 * Runs tasks one at a time on delegate by queueing them in tasks and handing delegate only the
 * shared runner. State changes happen under the tasks lock. When state is 3 or 4, new tasks are
 * simply appended; otherwise execute wraps the task, sets state 2 and submits the runner.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final DelayedRunnable runner;
    public final ArrayDeque tasks;
    public int state;
    public long lastRunCounter = 0;

    @Override
    public final void execute(Runnable runnable) {
        TaskWrapper wrapped;
        long counter;
        runnable.getClass();
        synchronized (this.tasks) {
            int current = this.state;
            if (current == 4 || current == 3) {
                this.tasks.add(runnable);
                return;
            }
            counter = this.lastRunCounter;
            wrapped = new TaskWrapper(1, runnable);
            this.tasks.add(wrapped);
            this.state = 2;
        }
        // Submission happens outside the lock. If it throws, the wrapper is removed only while
        // state is still 1 or 2. A RejectedExecutionException is swallowed when no wrapper was
        // removed; every other failure is rethrown.
        try {
            this.delegate.execute(this.runner);
        } catch (RuntimeException e) {
            synchronized (this.tasks) {
                int current = this.state;
                boolean removed = (current == 1 || current == 2) && this.tasks.removeLastOccurrence(wrapped);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
                return;
            }
        } catch (Error e) {
            synchronized (this.tasks) {
                int current = this.state;
                if (current == 1 || current == 2) {
                    this.tasks.removeLastOccurrence(wrapped);
                }
                throw e;
            }
        }
        if (this.state == 2) {
            synchronized (this.tasks) {
                // Moves to state 3 only if state is still 2 and lastRunCounter still equals the
                // value captured before submitting.
                if (this.lastRunCounter == counter && this.state == 2) {
                    this.state = 3;
                }
            }
        }
    }

    public SerialExecutor(Executor executor) {
        this.tasks = new ArrayDeque();
        this.runner = new DelayedRunnable(this, 13);
        this.state = 1;
        executor.getClass();
        this.delegate = executor;
    }
}
