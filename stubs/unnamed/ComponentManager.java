// Stand-in for the lifecycle the library's bindings observe (library code, not rebuilt):
// only the members the library copies in unnamed call. Keeps the observers in order.
package unnamed;

import java.util.ArrayList;

public class ComponentManager {
    public final ArrayList<LifecycleCallback> observers = new ArrayList<>();

    public void addObserver(LifecycleCallback observer) {
        observers.add(observer);
    }

    public void removeObserver(LifecycleCallback observer) {
        observers.remove(observer);
    }
}
