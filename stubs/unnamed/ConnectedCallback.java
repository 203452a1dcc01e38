// Stand-in for play-services' internal connected callback of BaseGmsClient (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.os.Bundle;

public class ConnectedCallback {
    public final GmsClientBase client;
    public final int statusCode;
    public final Bundle resolution;

    public ConnectedCallback(GmsClientBase client, int statusCode, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
