// Stand-in for CameraX's HandlerScheduledFuture completer lambda (library code, not rebuilt):
// only the members the library copies in unnamed call. It hands the completer to the task.
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class TaskResolver implements Completer {
    public final DelayedTask2 task;
    public final Handler handler;
    public final Callable callable;
    public final int kind;
    public final boolean flag;

    public TaskResolver(DelayedTask2 task, Handler handler, Callable callable, int kind, boolean flag) {
        this.task = task;
        this.handler = handler;
        this.callable = callable;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object apply(CompleterHandle handle) {
        task.result.set(handle);
        return "HandlerScheduledFuture-" + callable;
    }
}
