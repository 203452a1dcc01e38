package unnamed

/** One row of the daily invite rank board. */
data class RankEntry(val emailMasked: String, val rank: Int, val rewardUsdt: String, val score: Int)
