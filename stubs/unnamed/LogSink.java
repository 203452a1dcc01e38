// Stand-in for okhttp's internal Platform logger: writes to android.util.Log.
package unnamed;

import android.util.Log;

public final class LogSink {
    public static final LogSink INSTANCE = new LogSink();

    public void log(String message, int level, Throwable t) {
        Log.println(level == 5 ? Log.WARN : Log.INFO, "OkHttp", message + (t == null ? "" : "\n" + Log.getStackTraceString(t)));
    }
}
