// Stand-in for a library-internal coalescing task holder (one scheduled run takes the latest pending task): only the members this code calls.
package unnamed;

public class PendingTaskHolder {
    public final Object lock = new Object();
    public Object scheduledTask;
    public PendingTask pendingTask;

    public void process(PendingTask task) {
        task.run();
    }
}
