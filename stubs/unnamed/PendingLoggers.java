// Stand-in for the queue of backends waiting for the configuration in the library's logger copies (library code, not
// rebuilt).
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class PendingLoggers {
    public static final ConcurrentLinkedQueue QUEUE = new ConcurrentLinkedQueue();
}
