// Stand-in for a library-internal dispatcher that hands events to its delegate: only the members this code calls.
package unnamed;

public class ChannelDispatcher {
    public final EventHandler delegate;

    public ChannelDispatcher(EventHandler delegate) {
        this.delegate = delegate;
    }
}
