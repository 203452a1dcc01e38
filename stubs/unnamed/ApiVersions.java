// Stand-in for play-services' internal Play services version constant (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class ApiVersions {
    public static final int CLIENT_VERSION = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
