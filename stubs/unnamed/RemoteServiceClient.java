// Stand-in for play-services' internal GmsClient base under another name (library code, not rebuilt): only the members the
// library copies in unnamed use. No Play services connection is made.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;

public abstract class RemoteServiceClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ConnectionSettings settings;
    public final ClientListener connectedListener;
    public final ClientListener failedListener;

    public RemoteServiceClient(Context context, Looper looper, int serviceId, ConnectionSettings settings,
            ClientListener connectedListener, ClientListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    public abstract String serviceDescriptor();

    public abstract int minServiceVersion();

    public abstract Bundle serviceRequestExtras();

    public abstract boolean useDynamicLookup();

    public abstract String startServiceAction();

    public abstract IInterface asServiceInterface(IBinder binder);

    public abstract Feature[] apiFeatures();
}
