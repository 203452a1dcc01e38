/*
 * Safe-parcelable record of fourteen string fields. writeToParcel opens one header block, writes
 * each valueN under field id N from 1 to 14, and closes the block with the position that the
 * opening call returned. CREATOR, made by ParcelCreators with selector 13, is the Parcelable
 * creator.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class StringRecordParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringRecordParcelable> CREATOR = new ParcelCreators(13);
    /**
     * value1 through value14 are written under field ids 1 through 14. Each value is passed to
     * writeString as it is, including null.
     */
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final String value5;
    public final String value6;
    public final String value7;
    public final String value8;
    public final String value9;
    public final String value10;
    public final String value11;
    public final String value12;
    public final String value13;
    public final String value14;

    /**
     * Parameters map by position, one off from their names: s goes to value1 and sN goes to
     * value(N+1), so s13 fills value14. Callers must therefore pass the arguments in field-id
     * order.
     */
    public StringRecordParcelable(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13) {
        value1 = s;
        value2 = s1;
        value3 = s2;
        value4 = s3;
        value5 = s4;
        value6 = s5;
        value7 = s6;
        value8 = s7;
        value9 = s8;
        value10 = s9;
        value11 = s10;
        value12 = s11;
        value13 = s12;
        value14 = s13;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is needed by finishHeader, so all fourteen writes must
        // happen between the two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Changing an id or the pairing of an id with a value changes which string the reading
        // side assigns to which field.
        ParcelWriter.writeString(parcel, 1, value1);
        ParcelWriter.writeString(parcel, 2, value2);
        ParcelWriter.writeString(parcel, 3, value3);
        ParcelWriter.writeString(parcel, 4, value4);
        ParcelWriter.writeString(parcel, 5, value5);
        ParcelWriter.writeString(parcel, 6, value6);
        ParcelWriter.writeString(parcel, 7, value7);
        ParcelWriter.writeString(parcel, 8, value8);
        ParcelWriter.writeString(parcel, 9, value9);
        ParcelWriter.writeString(parcel, 10, value10);
        ParcelWriter.writeString(parcel, 11, value11);
        ParcelWriter.writeString(parcel, 12, value12);
        ParcelWriter.writeString(parcel, 13, value13);
        ParcelWriter.writeString(parcel, 14, value14);
        ParcelWriter.finishHeader(parcel, start);
    }
}
