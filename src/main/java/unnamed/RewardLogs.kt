package unnamed

/** The device's reward account and recent reward logs (GET /api/v1/rewards/logs). */
data class RewardLogs(
    val cct: String,
    val aiTokens: Long,
    val todayCount: Int,
    val dailyLimit: Int,
    val minWithdrawCct: String,
    val totals: RewardTotals?,
    val logs: List<RewardLog>,
)
