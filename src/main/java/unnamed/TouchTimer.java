package unnamed;

/** Time (SystemClock.elapsedRealtime) of the last touch on the fullscreen video overlay. */
public final class TouchTimer {
    public static long lastEventTime;

    private TouchTimer() {
    }
}
