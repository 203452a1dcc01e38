// Stand-in for camera-pipe's CameraPipe.Config: only the members this code calls.
package unnamed;

import android.content.Context;

public final class PipeConfig {
    public final Context appContext;
    public final PipeThreadConfig threadConfig;
    public final PipeDependencies dependencies;

    public PipeConfig(Context appContext, PipeThreadConfig threadConfig, PipeDependencies dependencies) {
        this.appContext = appContext;
        this.threadConfig = threadConfig;
        this.dependencies = dependencies;
    }
}
