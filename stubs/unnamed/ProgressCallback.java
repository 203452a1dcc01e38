// Stand-in for camera-pipe's internal callback list: keeps the callbacks registered with it.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ProgressCallback {
    public final CopyOnWriteArrayList<Object> callbacks = new CopyOnWriteArrayList<>();

    /** Where the name stands for a kotlinx channel: its onUndeliveredElement handler (a Function1), or null. */
    public Object handler;

    public void register(Object callback) {
        callbacks.add(callback);
    }
}
