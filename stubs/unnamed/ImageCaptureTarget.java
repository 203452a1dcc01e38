// Stand-in for CameraX's internal CameraX instance (the object ProcessCameraProvider holds): only the members this code calls.
package unnamed;

public class ImageCaptureTarget {
    /** The camera factory; null until CameraX is initialized. */
    public volatile CameraFactory coordinatorHolder;
    /** The initialization result handed on once the previous instance has shut down. */
    public Object result;
}
