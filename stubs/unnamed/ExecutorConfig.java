// Stand-in for CameraX's CameraThreadConfig (camera-core): only the members this code calls.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final Executor executor;

    public ExecutorConfig(Executor executor) {
        this.executor = executor;
    }
}
