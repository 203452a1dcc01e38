/*
 * Saved view state that carries a SparseArray of Parcelables in a Parcel alongside the parent
 * state. writeToParcel writes the parent state, then the entry count, the key array and the value
 * array. The Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelable extends androidx.customview.view.AbsSavedState {
   public static final Parcelable.Creator<SparseParcelable> CREATOR = new SavedStateCreator(3);
   public SparseArray sparseValues;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      SparseArray values = this.sparseValues;
      int index = 0;
      int size;
      // A null array is written as count 0 with empty arrays, and it reads back as an empty,
      // non-null SparseArray.
      if (values != null) {
         size = values.size();
      } else {
         size = 0;
      }

      parcel.writeInt(size);
      int[] keys = new int[size];
      Parcelable[] parcelables = new Parcelable[size];

      for (; index < size; ++index) {
         keys[index] = this.sparseValues.keyAt(index);
         // Each value is cast to Parcelable, so a value of any other type throws
         // ClassCastException while writing.
         parcelables[index] = (Parcelable) this.sparseValues.valueAt(index);
      }

      parcel.writeIntArray(keys);
      parcel.writeParcelableArray(parcelables, flags);
   }

   public SparseParcelable(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      int size = parcel.readInt();
      int[] keys = new int[size];
      parcel.readIntArray(keys);
      Parcelable[] parcelables = parcel.readParcelableArray(loader);
      this.sparseValues = new SparseArray(size);

      for (int i = 0; i < size; ++i) {
         // Keys come back in the ascending order that keyAt gave when writing, so append adds each
         // one at the end without shifting.
         this.sparseValues.append(keys[i], parcelables[i]);
      }

   }

   /**
    * This constructor leaves sparseValues null until it is assigned.
    */
   public SparseParcelable(Parcelable superState) {
      super(superState);
   }
}
