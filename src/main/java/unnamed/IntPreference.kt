package unnamed

/** One per-site number: kind 1 is the text zoom in percent. */
class IntPreference(val value: Int, val kind: Int)
