// Stand-in for the Measurement SDK's internal trigger-URI parcel (library code, not rebuilt): only the
// members the library copies in unnamed use; reading it back is not supported.
package unnamed;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class PriorityLabel extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);
}
