// Stand-in for ML Kit's internal barcode scanner options parcel (library code, not rebuilt): only the
// members the library copies in unnamed use; reading it back is not supported.
package unnamed;

import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class BarcodeScannerOptions2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);
}
