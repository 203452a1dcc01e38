/*
 * A parcelable pair of a version number and an enabled flag with value equality. equals and
 * hashCode use the same two fields, and writeToParcel writes them as numbered fields inside one
 * header block.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionedFlag extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionedFlag> CREATOR = new FlagCreator(28);
    public int version;
    public boolean enabled;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VersionedFlag)) {
            return false;
        }
        final VersionedFlag versionedFeature = (VersionedFlag)o;
        // Two flags are equal only when both the version and the enabled value match, which keeps
        // this consistent with hashCode.
        return this.version == versionedFeature.version && Equality.equal(enabled, versionedFeature.enabled);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { Integer.valueOf(version), Boolean.valueOf(enabled) });
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The value returned by beginHeader is kept so that finishHeader can close this same block
        // after both fields are written.
        final int beginHeader = SafeParcelWriter.beginHeader(parcel, 20293);
        final int version = this.version;
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(version);
        // The boolean is written as an int, 1 for true and 0 for false, under field number 3,
        // while the version uses field number 2.
        int n2 = enabled ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(n2);
        SafeParcelWriter.finishHeader(parcel, beginHeader);
    }
}
