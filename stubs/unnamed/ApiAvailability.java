// Stand-in for play-services' internal GoogleApiAvailability calls under other names (library code, not rebuilt): only the members the
// library copies in unnamed use. They ask the real
// GoogleApiAvailability.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.GoogleApiAvailability;

public class ApiAvailability {
    public int checkAvailability(Context context, int clientVersion) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, clientVersion);
    }

    public Intent getErrorResolutionIntent(Context context, String trackingSource, int errorCode) {
        return GoogleApiAvailability.getInstance().getErrorResolutionIntent(context, errorCode, trackingSource);
    }

    public void showErrorNotification(Context context, int errorCode, PendingIntent resolution) {
        GoogleApiAvailability.getInstance().showErrorNotification(context, errorCode);
    }
}
