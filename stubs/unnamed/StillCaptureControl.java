// Stand-in for CameraX camera-pipe's StillCaptureRequestControl: the current camera, the mutex and the queue of requests waiting for a camera.
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class StillCaptureControl {
    public volatile CaptureCamera currentCamera;
    public final SuspendLock mutex = new SuspendLock();
    public final Queue<CaptureRequestEntry> pendingRequests = new LinkedList<>();

    /**
     * Submits the request to the camera and resumes the caller with the capture's deferred. The
     * stand-in camera has no capture pipeline, so the deferred completes at once with the request.
     */
    public Object submit(CaptureRequestEntry request, CaptureCamera camera, Object continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        deferred.complete(request);
        IntrinsicsKt.intercepted((Continuation) continuation).resumeWith(deferred);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
