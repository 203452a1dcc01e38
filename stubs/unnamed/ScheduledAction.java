// Stand-in for the library-internal runnable a SerialTaskQueue hands to its executor: only the members this code calls.
package unnamed;

public final class ScheduledAction implements Runnable {
    public final SerialTaskQueue queue;
    public final int kind;

    public ScheduledAction(SerialTaskQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        queue.drain();
    }
}
