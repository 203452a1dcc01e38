// Stand-in for what CameraX hands its camera provider once initialized (camera coordinator, CameraDeviceSurfaceManager, UseCaseConfigFactory): only the members this code calls.
package unnamed;

public class CameraComponents {
    public final Object frame;
    public final Object surfaceManager;
    public final Object configFactory;

    public CameraComponents(Object frame, Object surfaceManager, Object configFactory) {
        this.frame = frame;
        this.surfaceManager = surfaceManager;
        this.configFactory = configFactory;
    }
}
