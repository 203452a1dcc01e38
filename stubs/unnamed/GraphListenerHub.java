// Stand-in for CameraX camera-pipe's GraphListener fan-out: the last state and the registered listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GraphListenerHub {
    public final State state = new State();
    public final List<GraphListenerEntry> entries = new ArrayList<>();

    public static class State {
        public volatile Object value;

        public void update(Object newValue) {
            value = newValue;
        }
    }
}
