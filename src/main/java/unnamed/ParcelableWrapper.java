/*
 * A SafeParcelable that pairs an int version with a ParcelPayload. CREATOR rebuilds it through
 * IndexedParcelCreator.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableWrapper extends AbstractSafeParcelable {
    public final int version;
    public final ParcelPayload payload;
    public static final Parcelable.Creator<ParcelableWrapper> CREATOR = new IndexedParcelCreator(13);

    public ParcelableWrapper(int version, ParcelPayload payload) {
        this.version = version;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Every field write must sit between beginObject and finishObject, and finishObject takes
        // the position that beginObject returned.
        int start = ParcelWriter.beginObject(dest, 20293);
        // Field 1 gets its header, then its int value, both written by hand; field 2 is the
        // payload.
        ParcelWriter.writeHeader(dest, 1, 4);

        dest.writeInt(this.version);
        ParcelWriter.writeParcelable(dest, 2, payload, flags);

        ParcelWriter.finishObject(dest, start);
    }
}
