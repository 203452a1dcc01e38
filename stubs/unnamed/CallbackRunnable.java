// Stand-in for play-services-tasks' internal listener runnables: calls the dispatcher's listener with the finished task.
// kind 8: complete listener, 10: success listener, 12: failure listener, 14: continuation into a TaskResult.
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CallbackRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final PageData task;
    public final int kind;

    public CallbackRunnable(CallbackDispatcher dispatcher, PageData task, int kind, boolean unused) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            TaskResult next = (TaskResult) dispatcher.listener;
            if (task.isCanceled()) {
                next.setCanceled();
                return;
            }
            try {
                next.setResult(((Guard) dispatcher.lock).then(task));
            } catch (Exception e) {
                next.setException(e);
            }
            return;
        }
        synchronized (dispatcher.lock) {
            Object listener = dispatcher.listener;
            if (listener == null) {
                return;
            }
            if (kind == 8) {
                ((OnResultListener) listener).onComplete(task);
            } else if (kind == 10) {
                ((OnSuccessListener) listener).onSuccess(task.getResult());
            } else {
                ((OnFailureListener) listener).onFailure(task.getException());
            }
        }
    }
}
