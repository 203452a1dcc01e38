package unnamed

/** The device's reward totals. */
data class RewardTotals(val cct: String, val usdt: String)
