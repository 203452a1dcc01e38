// Stand-in for a media3-session queued command picked by kind: only the members this code calls.
package unnamed;

public class ActionRunnable3 implements Runnable {
    public final ActionQueue queue;
    public final int kind;

    public ActionRunnable3(ActionQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    /** Runs the next queued command, if any. */
    @Override
    public void run() {
        Runnable next = this.queue.queue.poll();
        if (next != null) {
            next.run();
        }
    }
}
