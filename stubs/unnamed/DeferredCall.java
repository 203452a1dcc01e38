// Stand-in for the Measurement SDK's internal deferred event call (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

import android.os.Bundle;

public final class DeferredCall implements Runnable {
    public final Object owner;
    public final String appId;
    public final String name;
    public final Bundle bundle;
    public final int kind;

    public DeferredCall(Object owner, String appId, String name, Bundle bundle, int kind) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
