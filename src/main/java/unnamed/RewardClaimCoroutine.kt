/*
 * Resolves an invite reward claim for the reward screen. RewardClaimCoroutine builds a
 * RewardClaimContext from the binding and passes its constructor values by position to
 * claimReward. That method reads the install and android ids from the settings repository and
 * returns a basic or detailed InviteResult, depending on the network flag and the reason string.
 */
package unnamed

import dev.qki.browser.ui.RewardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Signs in ([register] false) or registers with [inviteCode] for the invite screen of [binding]. */
class RewardClaimCoroutine(
    private val binding: ActivityBinding,
    private val register: Boolean,
    private val username: String,
    private val password: String,
    private val inviteCode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> InviteResult {
    /**
     * The arguments map as register to hasRewardEligibleNetwork, inviteCode to suspiciousReason,
     * username to money and password to amount. A null result becomes an IllegalStateException.
     */
    override suspend fun invoke(scope: CoroutineScope): InviteResult =
        RewardClaimContext(binding.lock, binding.defaultMode).claimReward(register, inviteCode, username, password)
            ?: throw IllegalStateException("no sign-in result")
}

suspend fun RewardClaimContext.claimReward(
    hasRewardEligibleNetwork: Boolean,
    suspiciousReason: String,
    money: String,
    amount: String
): InviteResult? {
    // Both casts throw ClassCastException if the context holds other types.
    val rewardActivity = activity as RewardActivity
    val securePrefs = prefs as SettingsRepository
    val installId = securePrefs.fetchInstallId()
    // Falls back to the install id when no android id is stored.
    val androidId = securePrefs.persistAndroidId().ifBlank { installId }

    if (!hasRewardEligibleNetwork) {
        CacheHelper.INVITE.bindInvite(rewardActivity, securePrefs)
        return InviteResults.basic(money, amount, installId)
    }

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

    // Search history is cleared only when a reason was given, after the detailed result is built.
    // With an empty reason, the invite was bound above instead.
    if (suspiciousReason.isNotEmpty()) {
        securePrefs.clearSearchHistory()
    }

    return result
}
