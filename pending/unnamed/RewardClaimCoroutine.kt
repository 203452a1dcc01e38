package unnamed

import dev.qki.browser.ui.RewardActivity

suspend fun RewardClaimContext.claimReward(
    hasRewardEligibleNetwork: Boolean,
    suspiciousReason: String,
    money: String,
    amount: String
): InviteResult? {
    val rewardActivity = activity as RewardActivity
    val securePrefs = prefs as SecurePrefs
    val installId = securePrefs.fetchInstallId()
    // Falls back to the install id when no android id is stored.
    val androidId = securePrefs.persistAndroidId().ifBlank { installId }

    // Without an eligible network the invite is always bound and only the basic result is
    // returned.
    if (!hasRewardEligibleNetwork) {
        CacheHelper.INVITE.bindInvite(rewardActivity, securePrefs)
        return InviteResults.basic(money, amount, installId)
    }

    // A non-empty suspicious reason skips binding the invite.
    if (suspiciousReason.isEmpty()) {
        CacheHelper.INVITE.bindInvite(rewardActivity, securePrefs)
    }

    val result = InviteResults.detailed(
        money,
        amount,
        installId,
        suspiciousReason,
        androidId
    )

    // History is cleared only after the detailed result has been built.
    if (suspiciousReason.isNotEmpty()) {
        securePrefs.clearSearchHistory()
    }

    return result
}
