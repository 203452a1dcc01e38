/*
 * Defines the option key under which a background Executor is stored.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface CameraExecutorConfig extends ReadableConfig {
    OptionKey BACKGROUND_EXECUTOR = new OptionKey("camerax.core.thread.backgroundExecutor", Executor.class,
            null);
}
