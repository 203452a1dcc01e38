package unnamed

/** The invite centre's summary for the signed-in account (GET /api/v1/invite/summary). */
data class InviteSummary(
    val email: String,
    val inviteCode: String,
    val inviteLink: String,
    val apkUrl: String,
    val inviteCount: Int,
    val gen1Devices: Int,
    val gen2Devices: Int,
    val commissionCct: String,
    val gen1Commission: String,
    val gen2Commission: String,
    val todayUsdt: String,
    val earnedUsdt: String,
    val balanceUsdt: String,
    val rewardMaxUsdt: String,
    val rewardPerActiveDayUsdt: String,
    val rewardMaxActiveDays: Int,
    val activeAdCount: Int,
    val minWithdrawUsdt: String,
    val minWithdrawBaseUsdt: String,
    val minWithdrawCapUsdt: String,
    val withdrawNetwork: String,
    val rewardEnabled: Boolean,
    val friends: List<InviteFriend>,
)
