// Stand-in for camera-camera2-pipe-integration's camera-devices config; this code only passes it on.
package unnamed;

public final class CameraComponentExtras {
}
