/*
 * Binder stub for the ML Kit barcode scanner creator interface, used on both ends of IPC.
 * asInterface picks the local object or a BinderProxy, and dispatchTransaction unpacks incoming
 * calls and hands them to newBarcodeScanner.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BarcodeScannerCreatorStub extends BinderStub implements BarcodeScannerCreator {
    public BarcodeScannerCreatorStub(String str) {
        super(str);
    }

    public static BarcodeScannerCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // In the same process the binder returns the implementing object itself, so calls skip
        // marshalling; otherwise a BinderProxy sends them across the binder.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
        return iInterfaceQueryLocalInterface instanceof BarcodeScannerCreator ? (BarcodeScannerCreator) iInterfaceQueryLocalInterface : new BinderProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only transaction code 1 is handled; returning false for any other code lets the base
        // class treat it as unknown.
        if (i != 1) {
            return false;
        }
        // Arguments must be read in the same order the caller wrote them: the context wrapper
        // binder first, then the typed options.
        IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        BarcodeScannerOptions2 barcodeScannerOptions2 = (BarcodeScannerOptions2) ParcelUtils.readTyped(parcel, BarcodeScannerOptions2.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        IInterface iInterfaceNewBarcodeScanner = newBarcodeScanner(objectWrapper, barcodeScannerOptions2);
        // The no-exception marker has to come before the result, and a null scanner is sent as a
        // null binder rather than skipped.
        parcel2.writeNoException();
        if (iInterfaceNewBarcodeScanner == null) {
            parcel2.writeStrongBinder(null);
        } else {
            parcel2.writeStrongBinder(iInterfaceNewBarcodeScanner.asBinder());
        }
        return true;
    }
}
