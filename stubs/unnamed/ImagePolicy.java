// Stand-in for CameraX's ImageCaptureConfig (library code, not rebuilt): the image capture use case config.
package unnamed;

public class ImagePolicy extends RequestPolicy {
    public ImagePolicy(ConfigStore config) {
        super(config);
    }
}
