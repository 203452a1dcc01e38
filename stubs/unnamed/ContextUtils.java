// Stand-in for CameraX's ContextUtil (camera-core): only the member this code calls.
package unnamed;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The application context of the given context. */
    public static Context resolve(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
