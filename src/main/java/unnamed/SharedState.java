/*
 * Lazily created, process-wide singleton that holds a DefaultTaskExecutor; DEFAULT_FACTORY
 * captures the main-thread executor from ArchTaskExecutor when the class loads.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import java.util.concurrent.Executor;

public final class SharedState {
    public static volatile SharedState instance;
    public static final Executor DEFAULT_FACTORY = ArchTaskExecutor.getMainThreadExecutor();
    public final DefaultTaskExecutor store = new DefaultTaskExecutor();

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static SharedState getInstance() {
        if (instance != null) return instance;
        synchronized (SharedState.class) {
            if (instance == null) {
                instance = new SharedState();
            }
        }
        return instance;
    }
}
