// Stand-in for play-services' internal SafeParcelWriter header helpers (library code, not rebuilt): only
// the members the library copies in unnamed call; they write the SafeParcel format like ParcelWriter.
package unnamed;

import android.os.Parcel;

public final class SafeParcelWriter {
    public static int beginHeader(Parcel parcel, int id) {
        return ParcelWriter.begin(parcel, id);
    }

    public static void finishHeader(Parcel parcel, int start) {
        ParcelWriter.finish(parcel, start);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        ParcelWriter.writeHeader(parcel, id, size);
    }
}
