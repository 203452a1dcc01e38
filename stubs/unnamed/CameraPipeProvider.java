// Stand-in for camera-camera2-pipe-integration's CameraPipe provider (its interop callbacks): only the members this code calls.
package unnamed;

public class CameraPipeProvider {
    public final EventBusHolder eventBusHolder;

    public CameraPipeProvider(EventBusHolder eventBusHolder) {
        this.eventBusHolder = eventBusHolder;
    }
}
