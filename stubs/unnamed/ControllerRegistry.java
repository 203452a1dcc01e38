// Stand-in for media3-session's internal ConnectedControllersManager: only the members this code calls.
package unnamed;

import java.util.HashMap;

public class ControllerRegistry {
    private final HashMap<KeyEventInfo, SequenceCounter> counters = new HashMap<>();

    public synchronized boolean isConnected(KeyEventInfo controller) {
        return counters.containsKey(controller);
    }

    public synchronized SequenceCounter sequenceCounterFor(KeyEventInfo controller) {
        return counters.get(controller);
    }

    public synchronized void removeController(KeyEventInfo controller) {
        counters.remove(controller);
    }

    /** Marks the controller's running task done; this stand-in queues no tasks, so there is nothing to flush. */
    public void completeTask(KeyEventInfo controller) {
    }
}
