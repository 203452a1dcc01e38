// Stand-in for media3-session's per-controller command queue: only the members this code calls.
package unnamed;

import java.util.ArrayDeque;

public class ActionQueue {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    /** Queues the command for the controller and runs it now when asked to. */
    public void enqueue(int commandCode, Runnable command, KeyEventTarget controller, boolean runNow) {
        if (runNow) {
            command.run();
        } else {
            this.queue.add(command);
        }
    }
}
