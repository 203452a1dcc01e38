package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicLong;

/** Counts the requests the ad blocker blocked; the count is kept in SharedPreferences across runs. */
public final class SpeedBlockStats {
    private static final AtomicLong blocked = new AtomicLong();
    private static long saved = -1;
    private static SharedPreferences preferences;

    /** Restores the count saved by the last flush. */
    public static synchronized void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("adblock_stats", Context.MODE_PRIVATE);
        saved = preferences.getLong("blocked_count", 0);
        blocked.set(saved);
    }

    public static void increment() {
        blocked.incrementAndGet();
    }

    public static long getBlockedCount() {
        return blocked.get();
    }

    /** Writes the count when it changed since it was last saved. */
    public static synchronized void flush() {
        long count = blocked.get();
        if (preferences != null && count != saved) {
            preferences.edit().putLong("blocked_count", count).apply();
            saved = count;
        }
    }
}
