package unnamed

/** Time (SystemClock.elapsedRealtime) of the last touch on a browser tab; 0 = none yet. */
object GestureTracker {
    @JvmField
    @Volatile
    var lastGestureTime: Long = 0L
}
