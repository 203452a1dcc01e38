// Stand-in for the arguments camera-pipe hands to the coroutine that opens a camera for a session (not served): only the members this code calls.
package unnamed;

public class CameraSessionArgs {
    public final String cameraId;
    public final CameraInfoHolder metadata;
    public final int sessionType;
    public final long timeout;
    public final CameraInfoCache infoCache;
    public final DeviceController controller;
    public final SessionCallback callback;
    public final DeviceObserver observer;
    public final CameraSettings settings;
    public final SessionConfig config;
    public final Object first;
    public final Object second;

    public CameraSessionArgs(String cameraId, CameraInfoHolder metadata, int sessionType, long timeout, CameraInfoCache infoCache, DeviceController controller, SessionCallback callback, DeviceObserver observer, CameraSettings settings, SessionConfig config, Object first, Object second) {
        this.cameraId = cameraId;
        this.metadata = metadata;
        this.sessionType = sessionType;
        this.timeout = timeout;
        this.infoCache = infoCache;
        this.controller = controller;
        this.callback = callback;
        this.observer = observer;
        this.settings = settings;
        this.config = config;
        this.first = first;
        this.second = second;
    }
}
