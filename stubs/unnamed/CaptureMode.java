// Stand-in for CameraX's UseCaseConfigFactory.CaptureType (library code, not rebuilt): only the value the
// library copies in pending/ use.
package unnamed;

public enum CaptureMode {
    IMAGE_CAPTURE
}
