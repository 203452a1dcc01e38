package unnamed

/** A device invited by the user, with the USDT it has earned the user so far. */
data class InviteFriend(val rewardedDays: Int, val label: String, val earnedUsdt: String, val pendingUsdt: String)
