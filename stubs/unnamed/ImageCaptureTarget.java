// Stand-in for CameraX's internal CameraX instance (the object ProcessCameraProvider holds): only the members this code calls.
package unnamed;

public class ImageCaptureTarget {
    /** The camera factory; null until CameraX is initialized. */
    public volatile CameraFactory coordinatorHolder;
    /** The initialization result handed on once the previous instance has shut down. */
    public Object result;
    /** The camera-pipe presence source; stopped on shutdown. */
    public PipePresenceSource presence;
    /** The scheduler thread; null when an outside scheduler handler was given. */
    public android.os.HandlerThread handlerThread;
    /** The camera executor. */
    public java.util.concurrent.Executor executor;
    /** The cameras known to this instance. */
    public final CameraRepository cameraRepository = new CameraRepository();
    /** The camera presence session; null when camera presence is not observed. */
    public CameraPresenceSession session;
    /** The coordinator, surface manager and config factory; null until CameraX is initialized. */
    public volatile CameraComponents components;
    /** The feature set the CameraX config asks for. */
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> featureSet = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
}
