// Stand-in for CameraX's UseCaseConfig (library code, not rebuilt): a use case's config, and the
// capture-type option key the library copies set.
package unnamed;

public class RequestPolicy {
    public static final OptionKey CAPTURE_TYPE = new OptionKey("camerax.core.useCase.captureType", CaptureMode.class, null);

    public final ConfigStore config;

    public RequestPolicy(ConfigStore config) {
        this.config = config;
    }
}
