// Stand-in for play-services' internal parcel helper (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import android.os.Parcel;

public final class ParcelChecks {
    public static void ensureConsumed(Parcel parcel) {
        ParcelUtils.enforceNoDataAvail(parcel);
    }
}
