package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for saved state that wraps a parent {@code Parcelable} state.
 */
public abstract class AbsSavedState implements Parcelable {

  /**
   * Sentinel meaning "no parent state"; the constructors map it to and from null.
   */
  public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

  public static final Parcelable.Creator<AbsSavedState> CREATOR =
          new SavedStateCreator(0);

  public final Parcelable superState;

  public AbsSavedState() {
    superState = null;
  }

  /**
   * Wraps the given parent state; {@link #EMPTY_STATE} is stored as {@code null}.
   *
   * @param superState the parent state, must not be null
   */
  public AbsSavedState(Parcelable superState) {
    if (superState == null) {
      ThrowHelper.fail("superState must not be null");
      throw null;
    }
    this.superState = (superState != EMPTY_STATE) ? superState : null;
  }

  /**
   * Constructor used when reading from a parcel; a missing state becomes {@link #EMPTY_STATE}.
   */
  public AbsSavedState(Parcel source, ClassLoader loader) {
    Parcelable superState = source.readParcelable(loader);
    // A missing parent becomes EMPTY_STATE, so a state read from a parcel never has a null
    // superState.
    this.superState = (superState != null) ? superState : EMPTY_STATE;
  }

  /**
   * 0 means no file descriptors or other special objects are written.
   */
  public final int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(superState, flags);
  }
}
