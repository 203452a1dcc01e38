package unnamed

/**
 * The companion card switch and its unlock thresholds: [start] pages loaded and [end] seconds
 * browsed.
 */
class PageRange(val enabled: Boolean, val start: Int, val end: Int)
