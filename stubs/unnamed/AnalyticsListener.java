// Stand-in for the Measurement SDK's internal event listener (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

import android.os.Bundle;

public interface AnalyticsListener {
    void onEvent(String appId, String name, Bundle bundle);
}
