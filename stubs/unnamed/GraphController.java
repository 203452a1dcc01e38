// Stand-in for CameraX camera-pipe's GraphProcessor/controller: started under its lock.
package unnamed;

public class GraphController {
    public final Object lock = new Object();
    public boolean started;

    public void startLocked() {
        started = true;
    }
}
