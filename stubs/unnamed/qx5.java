// Stand-in for one level channel of the Measurement SDK's logger: writes the message and its arguments to the Android log.
package unnamed;

import android.util.Log;

public class qx5 {
    public final int priority;

    public qx5(int priority) {
        this.priority = priority;
    }

    public void a(String message) {
        Log.println(priority, "FA", message);
    }

    public void b(Object arg, String message) {
        Log.println(priority, "FA", message + ", " + arg);
    }

    public void c(Object arg1, Object arg2, String message) {
        Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2);
    }

    public void d(String message, Object arg1, Object arg2, Object arg3) {
        Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
