// Stand-in for camera-camera2's internal camera info: only the members this code calls.
package unnamed;

public interface CameraInfo {
}
