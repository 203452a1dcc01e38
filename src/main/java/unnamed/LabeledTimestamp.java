/*
 * Immutable label, time and priority triple that can be passed as a Parcelable. writeToParcel
 * writes the three values as SafeParcel fields 1 to 3 between a begin and a finish call, and
 * CREATOR supplies the reading side.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class LabeledTimestamp extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LabeledTimestamp> CREATOR = new ParcelCreator(11);
    public final String label;
    public final int priority;
    public final long timeMillis;

    public LabeledTimestamp(long timeMillis, final String label, int priority) {
        this.label = label;
        this.timeMillis = timeMillis;
        this.priority = priority;
    }

    @Override
    public final void writeToParcel(Parcel parcel, final int flags) {
        final int start = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        // Fixed-size fields get a header that carries their byte length, 8 for the long and 4 for
        // the int, before the raw value is written.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timeMillis);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.priority);
        // finish needs the position that begin returned in order to close the object's header.
        ParcelWriter.finish(parcel, start);
    }
}
