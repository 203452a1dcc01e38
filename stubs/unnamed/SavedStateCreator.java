// Stand-in for the library's shared saved-state Parcelable creator (library code, not rebuilt):
// only the members the library copies in unnamed call. kind picks the saved-state class it builds.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 0:
                if (source.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            case 3:
                return new SparseParcelable(source, loader);
            case 6:
                return new SearchViewSavedState(source, loader);
            case 10:
                return new ViewSavedState(source, loader);
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new AbsSavedState[size];
            case 3:
                return new SparseParcelable[size];
            case 6:
                return new SearchViewSavedState[size];
            case 10:
                return new ViewSavedState[size];
            default:
                throw new UnsupportedOperationException();
        }
    }
}
