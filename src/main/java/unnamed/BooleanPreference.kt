package unnamed

/** One per-site switch: kind 1 JavaScript, 2 pop-ups, 3 ad blocking. */
class BooleanPreference(val kind: Int, val value: Boolean)
