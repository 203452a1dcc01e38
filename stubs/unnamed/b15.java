// Stand-in for Play services' parcel helper (Codecs): writes a Parcelable with its presence flag.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class b15 {
    public static int a;

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
