/*
 * Configures a RemoteServiceClient for the client telemetry binder service. The constructor passes
 * the context, looper, the constant 270, the settings and both listeners to the base class. It
 * keeps the TelemetryConfig, whose api value goes into the request extras. The overrides supply
 * the interface descriptor, start action, minimum service version, dynamic lookup flag and feature
 * list, and they wrap a connected binder in a TelemetryServiceProxy.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/*
 * 客户端遥测服务的连接客户端。
 */
public final class TelemetryServiceClient extends RemoteServiceClient {
    public final TelemetryConfig clientConfig;

    public TelemetryServiceClient(Context context, Looper looper, ConnectionSettings clientSettings,
                                  TelemetryConfig clientConfig,
                                  ClientListener connectedListener, ClientListener failedListener) {
        super(context, looper, 270, clientSettings, connectedListener, failedListener);
        this.clientConfig = clientConfig;
    }

    @Override
    public final String serviceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final int minServiceVersion() {
        return 203400000;
    }

    @Override
    public final Bundle serviceRequestExtras() {
        Bundle bundle = new Bundle();

        // The api key is added only when the config has one; otherwise the returned bundle is
        // empty.
        String api = clientConfig.api;
        if (api != null) {
            bundle.putString("api", api);
        }

        return bundle;
    }

    @Override
    public final boolean useDynamicLookup() {
        return true;
    }

    @Override
    public final String startServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface asServiceInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // When the service runs in this process, queryLocalInterface returns the local object,
        // which is reused if it is already a TelemetryServiceProxy. Any other result, including
        // null for a remote binder, gets a new proxy around the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface(
                "com.google.android.gms.common.internal.service.IClientTelemetryService");

        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final Feature[] apiFeatures() {
        return TelemetrySources.sources;
    }
}
