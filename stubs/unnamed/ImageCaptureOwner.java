// Stand-in for CameraX's UseCaseConfig.Builder (library code, not rebuilt): only the member the library
// copies implement.
package unnamed;

public interface ImageCaptureOwner {
    RequestPolicy createPolicy();
}
