// Stand-in for media3-session's MediaSessionManagerImplBase: the context and content resolver it checks callers against.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class SessionManager {
    public final int kind;
    public Object context;
    public Object resolver;

    public SessionManager(int kind, boolean unused) {
        this.kind = kind;
    }

    /** True when the caller's pid and uid hold the permission. */
    public boolean hasPermission(ControllerInfo info, String permission) {
        if (info.pid < 0) {
            return ((Context) context).getPackageManager().checkPermission(permission, info.packageName) == PackageManager.PERMISSION_GRANTED;
        }
        return ((Context) context).checkPermission(permission, info.pid, info.uid) == PackageManager.PERMISSION_GRANTED;
    }
}
