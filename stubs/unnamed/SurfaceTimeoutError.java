// Stand-in for the timeout CameraX raises when surfaces are not ready in time (kotlinx TimeoutCancellationException in camera-pipe).
package unnamed;

public class SurfaceTimeoutError extends Exception {
    public SurfaceTimeoutError(String message) {
        super(message);
    }
}
