/*
 * Binder stub that registers itself as the local implementation of descriptor in every mode, so
 * asBinder returns the same object whatever the mode. onTransact routes each call. Codes up to
 * 16777215 first have their interface token checked with enforceInterface, which throws when the
 * token does not match, and then go to the mode's handler. Larger codes go to Binder.onTransact
 * first and reach the handler only when that returns false.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that hands incoming transactions to one of two handlers, chosen by its mode.
 */
public abstract class InterfaceBinder extends Binder implements IInterface {
    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);

    /**
     * Mode 1 handler; this default reports every transaction as unhandled unless a subclass
     * overrides it.
     */
    public boolean handleTransactionFallback(int code, Parcel data, Parcel reply) {
        return false;
    }

    public final int mode;

    public InterfaceBinder(String descriptor, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0: {
                attachInterface(this, descriptor);
                return;
            }
            default: {
                attachInterface(this, descriptor);
                return;
            }
        }
    }

    @Override
    public IBinder asBinder() {
        switch (mode) {
            case 0: {
                return this;
            }
            case 1: {
                return this;
            }
        }

        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (mode) {
            case 0: {
                // Example: code 1 is checked and handed to handleTransaction, while code 16777216,
                // if the base Binder handles it, returns true without reaching the handler.
                boolean b = true;
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                    } else {

                        b = handleTransaction(code, data, reply);
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                    b = handleTransaction(code, data, reply);
                }
                return b;
            }
            case 1: {
                boolean b = true;
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                    } else {
                        b = handleTransactionFallback(code, data, reply);
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                    b = handleTransactionFallback(code, data, reply);
                }
                return b;
            }
            // Any mode other than 0 or 1 leaves every code to Binder.onTransact.
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
