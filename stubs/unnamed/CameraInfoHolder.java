// Stand-in for camera-pipe's CameraMetadata (the camera's characteristics): only the members this code calls.
package unnamed;

public class CameraInfoHolder {
    public final String cameraId;

    public CameraInfoHolder(String cameraId) {
        this.cameraId = cameraId;
    }
}
