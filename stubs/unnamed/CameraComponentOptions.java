// Stand-in for camera-camera2-pipe-integration's CameraAppConfig options; this code only passes it on.
package unnamed;

public final class CameraComponentOptions {
}
