// Stand-in for the wrapper Guava's SequentialExecutor puts around each queued task: runs the task.
package unnamed;

public final class TaskWrapper implements Runnable {
    public final int kind;
    public final Runnable task;

    public TaskWrapper(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return task.toString();
    }
}
