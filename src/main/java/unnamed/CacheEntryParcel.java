/*
 * Writes a cache entry into a Parcel in SafeParcelable form: a header, then seven numbered fields
 * in constructor order.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CacheEntryParcel extends AbstractSafeParcelable {

    /**
     * Whatever reads these parcels must expect the same field numbers and types that writeToParcel
     * uses.
     */
    public static final Parcelable.Creator<CacheEntryParcel> CREATOR = new ParcelCreator(12);

    public final long timestamp;
    public byte[] payload;
    public final String key;
    public final Bundle extras;
    public final int flags;
    public final long expiresAt;
    public String tag;

    public CacheEntryParcel(long timestamp, byte[] payload, String key, Bundle extras, int flags, long expiresAt, String tag) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.key = key;
        this.extras = extras;
        this.flags = flags;
        this.expiresAt = expiresAt;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // For the long and int fields, a header carrying the field's byte size (8 for a long, 4
        // for an int) is written before the raw value. The other helpers write their own headers.
        // finishObjectHeader must receive the position returned here.
        int start = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 8);
        dest.writeLong(this.timestamp);
        ParcelWriter.writeByteArray(dest, 2, this.payload);
        ParcelWriter.writeString(dest, 3, this.key);
        ParcelWriter.writeBundle(dest, 4, this.extras);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.flags);
        ParcelWriter.writeHeader(dest, 6, 8);
        dest.writeLong(this.expiresAt);
        ParcelWriter.writeString(dest, 7, this.tag);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
