/*
 * Sends a list across a binder: writeTypedList gets a parcel from the base proxy, writes the
 * list's Parcelable elements into it and hands it to sendParcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ParcelableListProxy extends BaseBinderProxy implements ListBinderInterface {
    @Override
    public final void writeTypedList(List list) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeTypedList(list);
        sendParcel(parcel);
    }

    public ParcelableListProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
