// Stand-in for media3-session's internal ConnectedControllersManager: only the members this code calls.
package unnamed;

import java.util.HashMap;

public class ControllerRegistry {
    public final Object lock = new Object();
    private final HashMap<KeyEventInfo, SequenceCounter> counters = new HashMap<>();

    /** Registers a connected controller with a fresh sequence counter. */
    public synchronized void addController(android.os.IBinder binder, KeyEventInfo controller, SessionCommands sessionCommands, PlayerCommands playerCommands) {
        if (!counters.containsKey(controller)) {
            counters.put(controller, new SequenceCounter());
        }
    }

    public void runCommand(QueuedCommand command) {
        command.run();
    }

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
