package unnamed

/** One discover reward for a submitted article. */
data class RewardItem(
    val id: Long,
    val currency: String,
    val amount: String,
    val status: String,
    val settleDate: String?,
    val validClickCount: Long,
    val availableAt: String?,
    val createdAt: String?,
)
