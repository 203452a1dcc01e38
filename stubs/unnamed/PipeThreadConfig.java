// Stand-in for camera-pipe's CameraPipe.ThreadConfig: the executor camera work runs on (mask = the Kotlin default-argument mask).
package unnamed;

import java.util.concurrent.Executor;

public final class PipeThreadConfig {
    public final Executor executor;

    public PipeThreadConfig(Executor executor, int mask) {
        this.executor = executor;
    }
}
