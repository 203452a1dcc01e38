/*
 * Adapts a RemoteEventListener to AnalyticsEventListener, forwarding each event's origin, name,
 * params and timestamp unchanged. A RemoteException from the remote side is caught and logged to
 * the service's error channel instead of being propagated. When the service's d field is null, the
 * exception is dropped without logging.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerBridge implements AnalyticsEventListener {
    public final RemoteEventListener listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerBridge(AppMeasurementDynamiteService service, RemoteEventListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.listener.onEvent(origin, name, params, timestamp);
        } catch (RemoteException e) {
            AppAnalytics analytics = this.service.d;
            if(analytics != null) {
                AnalyticsLogger logger = analytics.logger;
                AppAnalytics.checkInitialized(logger);
                logger.errorChannel.log(e, "Event listener threw exception");
            }
        }
    }
}
