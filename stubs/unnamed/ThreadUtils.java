// Stand-in for a library-internal executor shutdown helper: only the members this code calls.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ThreadUtils {
    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
    }
}
