/*
 * Executor whose kind selects the behavior: 0 hands tasks to ArchTaskExecutor's disk-IO executor,
 * 1 drops them without running, and any other value runs them on the calling thread.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) { this.kind = kind; }

    private final void discard(Runnable runnable) {}

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                break;
            case 1:
                break;
            default:
                runnable.run();
                break;
        }
    }

}
