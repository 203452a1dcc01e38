// Stand-in for the Measurement SDK's internal measurement host (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.Map;

public class MeasurementHost {
    public MeasurementContext context;
    private final Handler scheduler = new Handler(Looper.getMainLooper());

    public Handler scheduler() {
        return scheduler;
    }

    public void handleResponse(String key, int code, Throwable error, byte[] data, Map headers) {
    }
}
