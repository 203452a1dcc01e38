// Stand-in for play-services' internal SafeParcelable creator (R8-merged, told apart by a kind number;
// library code, not rebuilt): reading these parcels back is not supported.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagCreator implements Parcelable.Creator {
    public final int kind;

    public FlagCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] newArray(int size) {
        return new Parcelable[size];
    }
}
