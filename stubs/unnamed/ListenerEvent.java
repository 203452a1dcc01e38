// Stand-in for media3's ListenerSet.Event: one event handed to each listener.
package unnamed;

public interface ListenerEvent {
    void invoke(Object listener);
}
