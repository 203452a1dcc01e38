// Stand-in for a library listener state: the pending event for a registration, built from the queue.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class ListenerState {
    public final AtomicReference<Object> pending = new AtomicReference<>();
    public final ArrayDeque<Object> queue = new ArrayDeque<>();

    /** The next queued event for reg, or null when the queue is empty. */
    public Object wrap(ListenerRegistration reg, Object queue, int flags) {
        return ((ArrayDeque<?>) queue).peekFirst();
    }
}
