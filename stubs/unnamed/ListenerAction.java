// Stand-in for media3's ListenerSet.Event as the library copies name it (library code, not
// rebuilt): an action run once for each listener.
package unnamed;

public interface ListenerAction {
    void invoke(Object listener);
}
