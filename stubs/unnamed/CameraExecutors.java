// Stand-in for CameraX's CameraXExecutors (camera-core, not served): only the members this code calls.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class CameraExecutors {
    private static volatile ScheduledExecutorService scheduler;

    private CameraExecutors() {
    }

    /** One shared scheduler thread for camera work, created on first use. */
    public static ScheduledExecutorService scheduler() {
        ScheduledExecutorService result = scheduler;
        if (result == null) {
            synchronized (CameraExecutors.class) {
                result = scheduler;
                if (result == null) {
                    result = Executors.newSingleThreadScheduledExecutor(runnable -> {
                        Thread thread = new Thread(runnable, "CameraX-scheduler");
                        thread.setDaemon(true);
                        return thread;
                    });
                    scheduler = result;
                }
            }
        }
        return result;
    }
}
