// Stand-in for the Measurement SDK's internal measurement store (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

import java.util.Collections;
import java.util.List;

public class MeasurementStore {
    public List queryUserProperties(String appId, String origin, String name) {
        return Collections.emptyList();
    }

    public List queryConditionalProperties(String appId, String origin, String name) {
        return Collections.emptyList();
    }
}
