// Stand-in for a library-internal owner of a listener registry: only the members this code calls.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerHost {
    public final Registry registry = new Registry();

    /** The listeners registered with the host. */
    public static final class Registry {
        public final CopyOnWriteArrayList<RegisteredListener> listeners = new CopyOnWriteArrayList<>();

        public void register(RegisteredListener listener) {
            listeners.add(listener);
        }

        public void unregister(RegisteredListener listener) {
            listeners.remove(listener);
        }
    }
}
