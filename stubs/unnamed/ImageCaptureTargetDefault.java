// Stand-in for CameraX's ImageCapture use case class (library code, not rebuilt): used only as the target
// class in a config.
package unnamed;

public class ImageCaptureTargetDefault {
}
