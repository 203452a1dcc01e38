// Stand-in for CameraX's UseCase base class (and camera-pipe's UseCaseCamera, which this code reads through it): only the members this code calls.
package unnamed;

import kotlin.Lazy;

public abstract class CameraUseCase {
    public final Lifecycle lifecycle = new Lifecycle();
    public final GraphHolder graphHolder = new GraphHolder();
    public Lazy sessionConfigAdapter;
    public Lazy surfaceManager;

    /** Stand-in for camera-pipe's UseCaseCamera close state. */
    public static class Lifecycle {
        public volatile boolean closed;

        public boolean isClosed() {
            return closed;
        }
    }
}
