package unnamed

/** One CCT commission from an invited friend (generation 1 or 2). */
data class CctLogItem(val generation: Int, val rewardCct: String, val createdAt: String)
