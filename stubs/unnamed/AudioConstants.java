// Stand-in for media3's Util: only the members this code calls.
package unnamed;

public final class AudioConstants {
    public static final String TAG = "Util";

    private AudioConstants() {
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
