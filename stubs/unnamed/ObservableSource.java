// Stand-in for an observable source (LiveData-style) of a library observer registration: only the member this code calls.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class ObservableSource {
    public final Set<Object> observers = new LinkedHashSet<>();

    public void removeObserver(Object observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }
}
