// Stand-in for a Play services remote service proxy (BaseProxy): I() starts a data parcel with the descriptor, K(data, code) sends it one-way.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class cf6 {
    public final IBinder remote;
    public final String descriptor;

    public cf6(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel I() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void K(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException error) {
            throw new RuntimeException(error);
        } finally {
            data.recycle();
        }
    }
}
