// Stand-in for CameraX's UseCase base class (and camera-pipe's UseCaseCamera, which this code reads through it): only the members this code calls.
package unnamed;

import kotlin.Lazy;

public abstract class CameraUseCase {
    public final Lifecycle lifecycle = new Lifecycle();
    public final GraphHolder graphHolder = new GraphHolder();
    public Lazy sessionConfigAdapter;
    public Lazy surfaceManager;
    /** Guards the use case's state (CameraX UseCase's lock); whether it is attached and running. */
    public final Object lock = new Object();
    public volatile boolean active;

    public boolean isActive() {
        return active;
    }

    /** Stand-in for camera-pipe's UseCaseCamera close state. */
    public static class Lifecycle {
        public volatile boolean closed;

        public boolean isClosed() {
            return closed;
        }
    }
}
