/*
 * Connects task completion to listeners, with the kind fixed by whichever constructor ran. In
 * onResult, each kind checks the outcome of the finished PageData and, if it applies, posts a
 * CallbackRunnable or DelayedRunnable to the executor, so the listener runs off the calling
 * thread. Kinds 1 and 4 post every time, kind 3 only on success, kind 2 only on failure, and kind
 * 0 only on cancellation. onSuccess, onFailure and onCanceled go the other way and push an outcome
 * into the listener as a TaskResult.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.concurrent.Executor;

public final class CallbackDispatcher implements ValueCallback2, OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * 0 is for cancellation, 1 for any result, 2 for failure, 3 for success, and 4 for a task
     * guarded by a caller-supplied lock.
     */
    public final int kind;

    /**
     * Each instance makes its own lock object, except kind 4. That kind uses the Guard it is
     * given, so it synchronizes with every other holder of the same guard.
     */
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public CallbackDispatcher(Executor executor, OnResultListener onPageDataListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onPageDataListener;
    }

    public CallbackDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }

    public CallbackDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    public CallbackDispatcher(Executor executor, Guard guard, TaskResult taskResult) {
        this.kind = 4;
        this.executor = executor;
        this.lock = guard;
        this.listener = taskResult;
    }

    public CallbackDispatcher(Executor executor, OnCanceledListener onCanceledListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCanceledListener;
    }

    @Override
    public final void onResult(PageData pageData) {
        switch (this.kind) {
            case 0:
                TaskResult task = (TaskResult) pageData;
                if (task.canceled) {
                    synchronized (this.lock) {
                    }
                    executor.execute(new DelayedRunnable(this, 26));
                    return;
                }
                return;
            case 1:
                synchronized (this.lock) {
                }
                executor.execute(new CallbackRunnable(this, pageData, 8, false));
                return;
            case 2:
                // A successful or cancelled task returns here, so only a task that neither
                // succeeded nor was cancelled reaches the failure listener.
                if (pageData.isSuccessful() || ((TaskResult) pageData).canceled) {
                    return;
                }
                synchronized (this.lock) {
                    // With a null listener nothing is posted.
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new CallbackRunnable(this, pageData, 12, false));
                return;
            case 3:
                if (pageData.isSuccessful()) {
                    synchronized (this.lock) {
                    }
                    executor.execute(new CallbackRunnable(this, pageData, 10, false));
                    return;
                }
                return;
            default:
                // Kind 4 posts no matter what the outcome is.
                executor.execute(new CallbackRunnable(this, pageData, 14, false));
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // These three methods cast the listener to TaskResult. Only the kind-4 constructor takes a
        // TaskResult, so they fit instances built that way.
        TaskResult task = (TaskResult) listener;
        task.setResult(result);
    }

    @Override
    public void onCanceled() {
        TaskResult task = (TaskResult) listener;
        task.setCanceled();
    }

    @Override
    public void onFailure(Exception e) {
        TaskResult task = (TaskResult) listener;
        task.setException(e);
    }
}
