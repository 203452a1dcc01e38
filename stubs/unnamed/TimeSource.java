// Stand-in for a library-internal clock: only the members this code calls.
package unnamed;

public interface TimeSource {
    /** The system clock: elapsed real time in milliseconds. */
    TimeSource DEFAULT = android.os.SystemClock::elapsedRealtime;

    long currentTime();
}
