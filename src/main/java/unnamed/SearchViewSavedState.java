/*
 * Saves and restores a search view's iconified flag. writeToParcel writes the superclass state and
 * then the flag as a boxed Boolean, and the Parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends androidx.customview.view.AbsSavedState {
   public static final Parcelable.Creator<SearchViewSavedState> CREATOR;
   public boolean isIconified;

   public SearchViewSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // Unboxing requires a non-null Boolean at this position, which writeToParcel always writes.
      this.isIconified = (Boolean)parcel.readValue(null);
   }

   public SearchViewSavedState(Parcelable superState) {
      super(superState);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SearchView.SavedState{");
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" isIconified=");
      builder.append(this.isIconified);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeValue(Boolean.valueOf(this.isIconified));
   }

   static {
      CREATOR = new SavedStateCreator(6);
   }
}
