// Stand-in for DataStore's internal data-version state that a file change bumps: only the members this code calls.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class DataStoreState {
    public final AtomicInteger version = new AtomicInteger();

    /** Marks the cached data stale so the next read goes back to the file. */
    public void update() {
        version.incrementAndGet();
    }
}
