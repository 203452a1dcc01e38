// Stand-in for CameraX camera-pipe's camera presence source (log tag PipePresenceSrc): only the members this code calls.
package unnamed;

public class PipePresenceSource {
    /** Set once the source has been stopped (an AtomicBoolean). */
    public Object stopped;
    /** The tracker of the cameras seen so far (a CameraStateTracker). */
    public Object tracker;
    /** The collection of the camera id flow (a StateCell). */
    public Object cameraIdFlow;
    /** The camera-pipe client, created on first use (a LazyValue of a PipeSessionHandle). */
    public Object lazyClient;
}
