// Stand-in for the delegate a ChannelDispatcher hands events to.
package unnamed;

public interface EventHandler {
    void handle(DispatchEvent event);
}
