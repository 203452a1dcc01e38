/*
 * Passes analytics events and network responses on to a MeasurementHost. Responses go straight to
 * handleResponse. Events are posted to the host's scheduler as a DeferredCall instead of being
 * handled on the calling thread.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

public final class AnalyticsEventForwarder implements AnalyticsListener, ResponseListener {
    public final MeasurementHost host;

    public AnalyticsEventForwarder(MeasurementHost measurementHost) {
        this.host = measurementHost;
    }

    @Override
    public void onEvent(String appId, String name, Bundle bundle) {
        MeasurementHost host = this.host;
        // A null or empty appId drops the event. The event name is logged only when the host has a
        // context; without one the event is discarded silently.
        if (TextUtils.isEmpty(appId)) {
            MeasurementContext context = host.context;
            if (context != null) {
                MeasurementLogger logger = context.logger;
                MeasurementContext.checkInitialized(logger);
                logger.errorLog.log(name, "AppId not known when logging event");
            }
            return;
        }
        host.scheduler().post(new DeferredCall(this, appId, name, bundle, 13));
    }

    @Override
    public void onResponse(String key, int code, Throwable error, byte[] data, Map headers) {
        this.host.handleResponse(key, code, error, data, headers);
    }
}
