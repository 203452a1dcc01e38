/*
 * Parcelable holder for one payload, written in the SafeParcel layout: a header is opened, the
 * payload is written as field 1, and the header is closed using the position returned when it was
 * opened. CREATOR is an indexed creator with index 7.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelWrapper> CREATOR = new IndexedParcelCreator(7);
    public final ParcelPayload value;

    public ParcelWrapper(ParcelPayload value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int pos = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, this.value, flags);
        ParcelWriter.finishHeader(dest, pos);
    }
}
