// Stand-in for the task type a PendingTaskHolder coalesces: only the members this code calls.
package unnamed;

public interface PendingTask extends Runnable {
}
