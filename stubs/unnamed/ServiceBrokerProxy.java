// Stand-in for play-services' internal IGmsServiceBroker proxy (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public ServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
