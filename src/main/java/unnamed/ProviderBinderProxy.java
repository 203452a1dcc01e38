/*
 * Client-side binder proxy: each of its four methods writes its arguments into a parcel from
 * obtainData and sends it with transact under its own transaction code (2, 4, 7 or 8). Each then
 * turns the strong binder in the reply into an IWrappedObject. The write order in each method has
 * to match the order in which the receiving side reads, so adding or reordering arguments means
 * changing both ends.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ProviderBinderProxy extends BaseBinderProxy {
    public final IWrappedObject createDevice(WrappedObject wrapper, String name, int value) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = transact(data, 2);
        IWrappedObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        // The binder is read out before the reply parcel is recycled, since a recycled parcel
        // can't be read again.
        reply.recycle();
        return result;
    }

    public final IWrappedObject createRemoteDevice(WrappedObject wrapper, String name, int value) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = transact(data, 4);
        IWrappedObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IWrappedObject createStream(WrappedObject wrapper, String name, boolean enabled, long timestamp) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(name);
        // The flag travels as an int, 1 for true and 0 for false, so the receiver has to read it
        // as an int.
        data.writeInt(enabled ? 1 : 0);
        data.writeLong(timestamp);
        Parcel reply = transact(data, 7);
        IWrappedObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IWrappedObject createSurfaceProvider(WrappedObject wrapper, String name, int value, WrappedObject secondWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        // The second interface comes after the int, making it the last value written.
        ParcelHelper.writeStrongInterface(data, secondWrapper);
        Parcel reply = transact(data, 8);
        IWrappedObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public ProviderBinderProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
