// Stand-in for Play services' parcel helper (Codecs): writes a binder callback.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class be5 {
    public static void c(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
