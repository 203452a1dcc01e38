package unnamed

/** Totals of the user's discover rewards, amounts as the server's decimal text. */
data class RewardsSummary(
    val currency: String,
    val pending: String,
    val available: String,
    val rejected: String,
    val withdrawn: String,
    val total: String,
)
