// Stand-in for a library's internal registry of the current trace span: only the members this code reads.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class TraceRegistry {
    public static final AtomicReference<TraceSpan> current = new AtomicReference<>();

    private TraceRegistry() {
    }
}
