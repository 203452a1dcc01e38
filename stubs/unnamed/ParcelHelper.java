// Stand-in for play-services' internal parcel helper (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
