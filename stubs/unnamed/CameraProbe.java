// Stand-in for camera-camera2's internal stream-use-case support check (the camera it asks): only the members this code calls.
package unnamed;

public class CameraProbe {
    public final CameraInfo cameraInfo;

    public CameraProbe(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
