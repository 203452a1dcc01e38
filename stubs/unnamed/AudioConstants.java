// Stand-in for media3's Util: only the members this code calls.
package unnamed;

public final class AudioConstants {
    public static final String TAG = "Util";
    /** Util.DEVICE_DEBUG_INFO: device, model, manufacturer and SDK level. */
    public static final String INFO = android.os.Build.DEVICE + ", " + android.os.Build.MODEL + ", "
            + android.os.Build.MANUFACTURER + ", " + android.os.Build.VERSION.SDK_INT;

    /** Util.EMPTY_BYTE_ARRAY. */
    public static final byte[] HEADER = new byte[0];

    private AudioConstants() {
    }

    /** Util.constrainValue for ints: value clamped to [min, max]. */
    public static int constrain(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Util.constrainValue: value clamped to [min, max]. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Util.binarySearchFloor staying in bounds: index of the largest element below value (or the
     * first equal one when inclusive), never below 0.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return Math.max(0, index);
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
