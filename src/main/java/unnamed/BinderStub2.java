/*
 * Base for a Binder object that is also its own IInterface: the descriptor passed in is attached
 * to it, and every incoming call goes through onTransact to the subclass's dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub2
        extends Binder
        implements IInterface {
    public BinderStub2(String str) {
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2);

    @Override
    public boolean onTransact(int i, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above 16777215 go to Binder's own handling first and reach dispatchTransaction
        // only if it declines. Lower codes must carry this interface's token, or enforceInterface
        // throws before any dispatch.
        if (i > 16777215) {
            if (super.onTransact(i, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i, data, reply);
    }
}
