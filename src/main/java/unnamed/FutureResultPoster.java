/*
 * Runnable with two jobs picked by kind. For 0 it cancels the TaskFuture with interruption
 * allowed. For any other value it reads the finished future, and on an ExecutionException it posts
 * a RethrowingRunnable carrying that exception to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;

public final class FutureResultPoster implements Runnable {
    public final int kind;
    public final TaskFuture future;

    public FutureResultPoster(TaskFuture task, int i) {
        this.kind = i;
        this.future = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.future.cancel(true);
                return;
            default:
                TaskFuture task = this.future;
                try {
                    // A successful result is discarded; only the failure path acts.
                    FutureHelper.getDone(task);
                    return;
                } catch (ExecutionException e) {
                    RethrowingRunnable rethrow = new RethrowingRunnable(e, 2);
                    // The main-thread Handler is created lazily and checked again under the lock,
                    // so concurrent failures create at most one.
                    if (MainHandlerHolder.handler == null) {
                        synchronized (MainHandlerHolder.lock) {
                            if (MainHandlerHolder.handler == null) {
                                MainHandlerHolder.handler = new Handler(Looper.getMainLooper());
                            }
                        }
                    }
                    MainHandlerHolder.handler.post(rethrow);
                    return;
                }
        }
    }
}
