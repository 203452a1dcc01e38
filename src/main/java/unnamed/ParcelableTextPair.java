/*
 * Five strings and two nested parcelables written to a Parcel in the safe-parcel field format;
 * CREATOR handles reading.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTextPair extends AbstractSafeParcelable {

   public String name;
   public String label;
   public String description;
   public String source;
   public String target;
   public ParcelableInfo primaryChild;
   public ParcelableInfo secondaryChild;

   public static final Parcelable.Creator<ParcelableTextPair> CREATOR = new ParcelCreator(20);

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Every field is written between beginObjectHeader and finishObjectHeader, which closes the
      // header using headerStart. Field ids 2 to 8 tag each value; changing an id changes what a
      // reader finds under it.
      int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
      ParcelWriter.writeString(dest, 2, this.name);
      ParcelWriter.writeString(dest, 3, this.label);
      ParcelWriter.writeString(dest, 4, this.description);
      ParcelWriter.writeString(dest, 5, this.source);
      ParcelWriter.writeString(dest, 6, this.target);
      ParcelWriter.writeParcelable(dest, 7, this.primaryChild, flags);
      ParcelWriter.writeParcelable(dest, 8, this.secondaryChild, flags);
      ParcelWriter.finishObjectHeader(dest, headerStart);
   }
}
