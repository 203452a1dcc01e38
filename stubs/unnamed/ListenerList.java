// Stand-in for media3's ListenerSet as the analytics collector holds it: only the members this code calls.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList extends CopyOnWriteArrayList<Object> {
    private boolean released;

    /** Drops every listener; later events reach nobody. */
    public void release() {
        released = true;
        clear();
    }

    @Override
    public boolean add(Object listener) {
        return !released && super.add(listener);
    }
}
