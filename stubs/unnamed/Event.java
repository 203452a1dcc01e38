// Stand-in for a library event carrying one value (ImageFileLoader cases 2 and 3, CancellableObserver): only the members this code calls.
package unnamed;

public class Event {
    public final Object value;

    public Event(Object value) {
        this.value = value;
    }
}
