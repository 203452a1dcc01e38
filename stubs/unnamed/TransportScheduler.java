// Stand-in for datatransport's DefaultScheduler: only the members this code calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class TransportScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final SectionGuard guard = new SectionGuard();

    /** Stand-in for datatransport's SynchronizationGuard: critical sections run one at a time. */
    public static final class SectionGuard {
        public synchronized void run(Runnable section) {
            section.run();
        }
    }
}
