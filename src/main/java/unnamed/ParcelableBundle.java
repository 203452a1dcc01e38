/*
 * Parcelable record of a header, a name, a URL, a tag array and three typed arrays, written in the
 * safe-parcel layout. Each field is written under a numbered id inside one size-prefixed section,
 * and CREATOR supplies the reader for the other direction.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new IndexedCreator(26);
    public final BundleHeader header;
    public final String name;
    public final String url;
    public final BundleItem[] items;
    public final BundleEntry[] entries;
    public final String[] tags;
    public final BundleAction[] actions;

    public ParcelableBundle(BundleHeader header, String name, String url, BundleItem[] items, BundleEntry[] entries, String[] tags, BundleAction[] actions) {
        this.header = header;
        this.name = name;
        this.url = url;
        this.items = items;
        this.entries = entries;
        this.tags = tags;
        this.actions = actions;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned start must be passed to finishHeader after the last field so the section
        // can be completed.
        int start = ParcelWriter.beginHeader(out, 20293);
        // Field ids 1 to 7 tag each value; a reader matches values by these ids, so they must stay
        // stable.
        ParcelWriter.writeParcelable(out, 1, this.header, flags);
        ParcelWriter.writeString(out, 2, this.name);
        ParcelWriter.writeString(out, 3, this.url);
        ParcelWriter.writeTypedArray(out, 4, this.items, flags);
        ParcelWriter.writeTypedArray(out, 5, this.entries, flags);
        ParcelWriter.writeStringArray(out, 6, this.tags);
        ParcelWriter.writeTypedArray(out, 7, this.actions, flags);
        ParcelWriter.finishHeader(out, start);
    }
}
