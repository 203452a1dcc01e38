package unnamed

/** One CCT reward of the device. */
data class RewardLog(val rewardCct: String, val createdAt: String)
