// Stand-in for camera-pipe's camera device setup cache handed to a camera session (not served): only the members this code calls.
package unnamed;

public interface CameraInfoCache {
}
