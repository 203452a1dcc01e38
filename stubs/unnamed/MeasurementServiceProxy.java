// Stand-in for play-services' internal IMeasurementService proxy (library code, not rebuilt): only the members the
// library copies in unnamed use. No Play services connection is made.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class MeasurementServiceProxy implements IInterface {
    public final IBinder remote;

    public MeasurementServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
