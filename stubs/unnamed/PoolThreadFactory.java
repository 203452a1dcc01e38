// Stand-in for the thread factories of CameraX's scheduler (kind 0) and androidx arch core's disk-IO pool
// (kind 1): numbered threads named after their pool.
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PoolThreadFactory implements ThreadFactory {
    private final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, (kind == 1 ? "arch_disk_io_" : "CameraX-scheduler-") + count.getAndIncrement());
    }
}
