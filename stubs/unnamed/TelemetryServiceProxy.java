// Stand-in for play-services' internal IClientTelemetryService proxy (library code, not rebuilt): only the members the
// library copies in unnamed use. No Play services connection is made.
package unnamed;

import android.os.IBinder;

public class TelemetryServiceProxy extends BaseBinderProxy {
    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
