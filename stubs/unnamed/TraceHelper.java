// Stand-in for androidx.core's TraceCompat reflection holder: only the members this code calls.
package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

public final class TraceHelper {
    public static final Method traceMethod = find();

    private static Method find() {
        try {
            return Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            return null;
        }
    }
}
