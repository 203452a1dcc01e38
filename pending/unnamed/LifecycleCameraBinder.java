package unnamed;

import android.os.Trace;

import java.util.Arrays;

public final class LifecycleCameraBinder {
    public static final LifecycleCameraBinder DEFAULT = new LifecycleCameraBinder(new ActivityBinding());
    public final ActivityBinding controller;

    public LifecycleCameraBinder(ActivityBinding activityBinding) {
        controller = activityBinding;
    }

    public final void bindToLifecycle(ValueSupplier2 valueSupplier2, CameraSelection selection, CameraUseCase... useCasesOrig) {
        ActivityBinding activityBinding = controller;
        CameraUseCase[] useCases = Arrays.copyOf(useCasesOrig, useCasesOrig.length);
        Trace.beginSection(TraceUtils.traceName("CX:bindToLifecycle"));
        try {
            CameraInstance co = (CameraInstance) activityBinding.cameraInstance;
            boolean bl = co != null;
            int n = 0;
            if (bl) {
                FilterIndexBuilder filterIndexBuilder = co.useCaseManager;
                if (filterIndexBuilder == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }
                CameraCoordinator coordinator = (CameraCoordinator) filterIndexBuilder.coordinator;
                synchronized (coordinator.lock) {
                    n = coordinator.operatingMode;
                }
            }
            if (n == 2) {
                throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
            }
            activityBinding.applyCameraMode(1);
            ActivityBinding.bindUseCases(activityBinding, valueSupplier2, selection, new UseCaseBundle(ArrayUtils.toList(useCases), EmptyListValue.INSTANCE));
        } finally {
            Trace.endSection();
        }
    }
}
