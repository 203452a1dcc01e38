/*
 * Handler that, on message 1, checks API availability for the client version and, for a small set
 * of error codes, shows an error notification carrying a resolution intent when one exists. Any
 * other message is logged and ignored.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiAvailabilityHandler extends ApiHandler {
    public final ApiAvailability api;
    public final Context context;

    public ApiAvailabilityHandler(ApiAvailability availability, Context context) {
        // Use the calling thread's looper, falling back to the main looper.
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), 0);

        this.api = availability;
        // The application context is kept so the handler does not hold on to the caller's context.
        this.context = context.getApplicationContext();
    }

    // Message 1: check availability and, for resolvable errors, show an error notification.
    @Override
    public final void handleMessage(Message message) {
        int what = message.what;

        if (what != 1) {
            Log.w("GoogleApiAvailability",
                    "Don't know how to handle this message: " + what);
            return;
        }

        int clientVersion = ApiVersions.CLIENT_VERSION;
        ApiAvailability availability = this.api;
        Context ctx = this.context;

        int error = availability.checkAvailability(ctx, clientVersion);

        int minVersion = ApiConstants.VERSION;
        // Only these four codes lead to a notification; any other result ends with nothing shown.
        if (error == 1 || error == 2 || error == 3 || error == 9) {
            Intent intent = availability.getErrorResolutionIntent(ctx, "n", error);

            Context notifyCtx = this.context;
            PendingIntent pending;
            // A missing resolution intent still shows the notification, only with a null
            // PendingIntent.
            if (intent == null) {
                pending = null;
            } else {
                // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching earlier PendingIntent
                // and replaces its extras.
                pending = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            }
            availability.showErrorNotification(notifyCtx, error, pending);
        }
    }
}
