// Stand-in for camera-pipe's CameraPipe.Config settings handed to a camera session (not served): only the members this code calls.
package unnamed;

public interface CameraSettings {
}
