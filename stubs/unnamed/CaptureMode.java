// Stand-in for CameraX's UseCaseConfigFactory.CaptureType (library code, not rebuilt): only the value the
// library copies use.
package unnamed;

public enum CaptureMode {
    IMAGE_CAPTURE
}
