// Stand-in for a library-internal queue that runs its work on its own executor: only the members this code calls.
package unnamed;

import java.util.ArrayDeque;

public class SerialTaskQueue {
    public final TaskExecutor executor;
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public SerialTaskQueue(TaskExecutor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable task) {
        synchronized (pending) {
            pending.add(task);
        }
    }

    /** Runs the queued work in order, one task at a time. */
    public void drain() {
        while (true) {
            Runnable task;
            synchronized (pending) {
                task = pending.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
