// Stand-in for a library-internal dispatcher that hands events to its delegate: only the members this code calls.
package unnamed;

public class EventChannelDispatcher {
    public final EventHandler delegate;

    public EventChannelDispatcher(EventHandler delegate) {
        this.delegate = delegate;
    }
}
