// Stand-in for the library session handle type (CameraX CaptureSession extends it; CacheHelper returns it):
// no member is called.
package unnamed;

public interface SessionHandle {
}
