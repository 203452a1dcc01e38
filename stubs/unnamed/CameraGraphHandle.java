// Stand-in for CameraX camera-pipe's CameraGraph: the surface set for each stream.
package unnamed;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class CameraGraphHandle {
    public final Map<Integer, Surface> surfaces = new HashMap<>();
    public final ClosedFlag closedFlag = new ClosedFlag();
    public final GraphListenerHub listeners = new GraphListenerHub();
    public final GraphController controller = new GraphController();

    /** Set once the graph is closed. */
    public static class ClosedFlag {
        public volatile boolean closed;

        public boolean isClosed() {
            return closed;
        }
    }

    public void setSurface(int streamId, Surface surface) {
        synchronized (surfaces) {
            surfaces.put(streamId, surface);
        }
    }
}
