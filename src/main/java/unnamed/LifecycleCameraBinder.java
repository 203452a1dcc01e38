/*
 * Binds use cases to a lifecycle owner in single-camera mode through a shared ActivityBinding. It
 * refuses when the camera coordinator already reports mode 2. The use-case array is copied first.
 * The work runs inside a trace section that the finally block closes, even when an exception is
 * thrown.
 */
package unnamed;

import android.os.Trace;

import androidx.lifecycle.LifecycleOwner;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import java.util.Arrays;

public final class LifecycleCameraBinder {
    /**
     * DEFAULT wraps a single ActivityBinding that is created when the class loads.
     */
    public static final LifecycleCameraBinder DEFAULT = new LifecycleCameraBinder(new ActivityBinding());
    public final ActivityBinding controller;

    public LifecycleCameraBinder(ActivityBinding activityBinding) {
        controller = activityBinding;
    }

    public final void bindToLifecycle(LifecycleOwner valueSupplier2, CameraSelection selection, CameraUseCase... useCasesOrig) {
        ActivityBinding activityBinding = controller;
        CameraUseCase[] useCases = Arrays.copyOf(useCasesOrig, useCasesOrig.length);
        Trace.beginSection(TraceUtils.traceName("CX:bindToLifecycle"));
        try {
            ImageCaptureTarget co = (ImageCaptureTarget) activityBinding.cameraInstance;
            // With no camera instance yet, n stays 0, so the mode check passes and binding goes
            // ahead.
            boolean bl = co != null;
            int n = 0;
            if (bl) {
                CameraFactory filterIndexBuilder = co.coordinatorHolder;
                if (filterIndexBuilder == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }
                CameraFrame coordinator = (CameraFrame) filterIndexBuilder.frame;
                // The mode is read under the coordinator's lock, so the read synchronizes with any
                // writer that holds the same lock.
                synchronized (coordinator.lock) {
                    n = coordinator.mode;
                }
            }
            if (n == 2) {
                throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
            }
            // Mode 1 is applied only after the mode-2 check has passed. The binding then receives
            // the copied use cases as a list and an empty second list.
            activityBinding.applyCameraMode(1);
            ActivityBinding.bindToLifecycle(activityBinding, valueSupplier2, selection, new UseCaseBinding(ArraysKt.toList(useCases), EmptyList.INSTANCE));
        } finally {
            Trace.endSection();
        }
    }
}
