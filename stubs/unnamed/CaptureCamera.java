// Stand-in for CameraX camera-pipe's UseCaseCamera: only the members this code calls. There is no device here, so the camera is ready at once.
package unnamed;

public class CaptureCamera {
    public Object awaitReady(Object continuation) {
        return Boolean.TRUE;
    }
}
