/*
 * Saved view state that holds a selected index, a page count and a nested child state, all written
 * after the base View state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new SavedStateCreator(10);
    public Parcelable childState;
    public int selectedIndex;
    public int pageCount;

    public ViewSavedState(Parcel parcel, ClassLoader classLoader) {
        // This constructor restores only the base state; it does not read the three fields from
        // the parcel.
        super(parcel, classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The fields are written in the order selectedIndex, pageCount, childState, and whatever
        // reads them back must use the same order.
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.pageCount);
        parcel.writeParcelable(this.childState, i);
    }

    public ViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
