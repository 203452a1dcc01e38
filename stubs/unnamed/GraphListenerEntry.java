// Stand-in for CameraX camera-pipe's registered graph listener: the listener and the graph it listens to.
package unnamed;

public class GraphListenerEntry {
    public final Listener listener;
    private final Object owner;

    public GraphListenerEntry(Object owner, Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public Object owner() {
        return owner;
    }

    public interface Listener {
        void onStateChanged(Object graph, Object state);
    }
}
