// Stand-in for a library listener set (ImageFileLoader case 3 notifies each listener): only the members this code calls.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerGroup {
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();
}
