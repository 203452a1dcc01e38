// Stand-in for media3's Util: only the members this code calls.
package unnamed;

public final class AudioConstants {
    public static final String TAG = "Util";
    /** Util.DEVICE_DEBUG_INFO: device, model, manufacturer and SDK level. */
    public static final String INFO = android.os.Build.DEVICE + ", " + android.os.Build.MODEL + ", "
            + android.os.Build.MANUFACTURER + ", " + android.os.Build.VERSION.SDK_INT;

    private AudioConstants() {
    }

    /** Util.createHandlerForCurrentLooper(callback): a handler on the calling thread's looper. */
    public static android.os.Handler createHandler(android.os.Handler.Callback callback) {
        android.os.Looper looper = android.os.Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException();
        }
        return new android.os.Handler(looper, callback);
    }

    /** Microseconds to milliseconds; an unset time (C.TIME_UNSET) stays unset. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L ? timeUs : timeUs / 1000;
    }

    /** The duration of this many frames at the sample rate, in microseconds. */
    public static long framesToDurationUs(int sampleRate, long frames) {
        return frames * 1000000L / sampleRate;
    }
}
