// Stand-in for ProcessCameraProvider's camera presence listener (camera-lifecycle, not served): only the members this code calls.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class CameraListener {
    public final ActivityBinding provider;
    public final ScheduledExecutorService executor;

    public CameraListener(ActivityBinding provider, ScheduledExecutorService executor) {
        this.provider = provider;
        this.executor = executor;
    }
}
