// Stand-in for media3's WakeLockManager: only the members this code calls.
package unnamed;

import android.os.PowerManager;

public class WakeLockHolder {
    public PowerManager.WakeLock wakeLock;
}
