// Stand-in for ML Kit's internal IBarcodeScannerCreator binder interface (library code, not rebuilt):
// only the members the library copies in unnamed call. No barcode engine is bundled.
package unnamed;

import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface BarcodeScannerCreator extends IInterface {
    default IInterface newBarcodeScanner(IObjectWrapper context, BarcodeScannerOptions2 options) {
        throw new UnsupportedOperationException();
    }
}
