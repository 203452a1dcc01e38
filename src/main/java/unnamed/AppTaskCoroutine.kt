package unnamed

import dev.qki.browser.ui.RewardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The reward centre's action button: loads the rewards and the invite data again for the signed-in user. */
class AppTaskCoroutine(
    private val activity: RewardActivity,
    @Suppress("UNUSED_PARAMETER") token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.loadRewardSettings()
            activity.inviteController.loadInviteData()
        } finally {
            activity.binding.actionButton.isEnabled = true
        }
    }
}
