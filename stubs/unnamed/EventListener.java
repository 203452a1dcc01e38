// Stand-in for a library event listener (CancellableObserver, ImageFileLoader case 3): only the members this code calls.
package unnamed;

public interface EventListener {
    void dispatch(Event event);

    /** Delivers a bare value as an event. */
    default void onEvent(Object value) {
        dispatch(new Event(value));
    }
}
