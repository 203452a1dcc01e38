// Stand-in for a library-internal thread factory: names threads from the template and sets their priority.
package unnamed;

import android.os.Process;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final int priority;
    public final ThreadNamer namer;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(int priority, ThreadNamer namer) {
        this.priority = priority;
        this.namer = namer;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            r.run();
        }, namer.name(count.getAndIncrement()));
    }
}
