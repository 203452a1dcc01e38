// Stand-in for a Play services remote service proxy (BaseProxy): its interface descriptor f and c(data, code), a one-way transact.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class n15 {
    public final IBinder e;
    public final String f;

    public n15(IBinder remote, String descriptor) {
        this.e = remote;
        this.f = descriptor;
    }

    public void c(Parcel data, int code) {
        try {
            e.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException error) {
            throw new RuntimeException(error);
        } finally {
            data.recycle();
        }
    }
}
