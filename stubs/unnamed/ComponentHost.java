// Stand-in for the Measurement SDK's internal component host (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class ComponentHost {
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
}
