// Stand-in for play-services' internal GmsClient base under another name (library code, not rebuilt): only the members the
// library copies in unnamed use. No Play services connection is made.
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class BaseServiceClient {
    public final Context context;
    public final Looper looper;
    public final ClientSupervisor supervisor;
    public final AvailabilityChecker checker;
    public final int serviceId;
    public final Callback callback;
    public final FailureListener failureListener;
    public final String realClientName;

    public BaseServiceClient(Context context, Looper looper, ClientSupervisor supervisor, AvailabilityChecker checker,
            int serviceId, Callback callback, FailureListener failureListener, String realClientName) {
        this.context = context;
        this.looper = looper;
        this.supervisor = supervisor;
        this.checker = checker;
        this.serviceId = serviceId;
        this.callback = callback;
        this.failureListener = failureListener;
        this.realClientName = realClientName;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface asInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();
}
