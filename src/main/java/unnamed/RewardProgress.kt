package unnamed

/** The home reward card's chances: [count] used of [limit] today, [remaining] left. */
data class RewardProgress(
    @JvmField val count: Int,
    @JvmField val limit: Int,
    @JvmField val remaining: Int,
)
