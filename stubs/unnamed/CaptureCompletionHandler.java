// Stand-in for CameraX camera-pipe's completion handler on a submitted still capture: a failed capture puts its request back in the queue.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

public final class CaptureCompletionHandler implements Function1<Throwable, Unit> {
    private final StillCaptureControl control;
    private final Deferred deferred;
    private final CaptureRequestEntry request;
    private final CaptureCamera camera;

    public CaptureCompletionHandler(StillCaptureControl control, Deferred deferred, CaptureRequestEntry request, CaptureCamera camera) {
        this.control = control;
        this.deferred = deferred;
        this.request = request;
        this.camera = camera;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause != null && control != null && request != null) {
            synchronized (control.pendingRequests) {
                control.pendingRequests.add(request);
            }
        }
        return Unit.INSTANCE;
    }
}
