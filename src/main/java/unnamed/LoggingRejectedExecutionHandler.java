/*
 * Logs a line under the CameraExecutor tag when a thread pool rejects a task, and neither runs the
 * task nor throws.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectedExecutionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Log2.log("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
