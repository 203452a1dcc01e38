// Stand-in for a Play services request parcelable: no fields, so it writes nothing.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class db implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
