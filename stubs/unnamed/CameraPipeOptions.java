// Stand-in for camera-pipe's CameraPipe.CameraInteropConfig (camera2 interop settings); this code only passes it on.
package unnamed;

public final class CameraPipeOptions {
}
