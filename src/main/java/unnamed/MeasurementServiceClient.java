/*
 * Client for the measurement service descriptor returned below, turning the bound IBinder into an
 * IInterface. It supplies the descriptor, start action and minimum APK version to
 * BaseServiceClient, and the constructor passes every other setting straight through.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends BaseServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface asInterface(IBinder binder) {
        IInterface service;
        // A null binder yields null. A same-process object from queryLocalInterface is used
        // directly when it is a LyricsService; any other binder is wrapped in a
        // MeasurementServiceProxy.
        if(binder == null) {
            service = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            if(local instanceof LyricsService) {
                service = (LyricsService)local;
            } else {
                service = new MeasurementServiceProxy(binder);
            }
        }

        return service;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    public MeasurementServiceClient(Context context, Looper looper, ClientSupervisor supervisor, AvailabilityChecker checker, int serviceId, Callback callback, FailureListener failureListener, String realClientName) {
        super(context, looper, supervisor, checker, serviceId, callback, failureListener, realClientName);
    }
}
