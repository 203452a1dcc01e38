/*
 * Safe-parcelable pair of an int index and a list. writeToParcel writes field 1 as the int and
 * field 2 as the list inside one header block. CREATOR, built by ListParcelCreators with selector
 * 6, is the Parcelable creator.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IndexedListParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IndexedListParcelable> CREATOR = new ListParcelCreators(6);
    public final int index;
    public List items;

    public IndexedListParcelable(List list, int i) {
        index = i;
        items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to finishHeader, so every field must be written
        // between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // The header for field 1 declares a 4-byte payload, which the writeInt that follows fills.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(index);
        ParcelWriter.writeList(parcel, 2, items);
        ParcelWriter.finishHeader(parcel, start);
    }
}
