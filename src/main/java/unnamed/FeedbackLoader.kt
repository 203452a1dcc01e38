package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Kind 2: fills the empty invite code field with the invite code kept from the invite link. */
class FeedbackLoader(
    private val controller: ActivityBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = controller.defaultMode as SettingsRepository
        val code = settings.dataStore.data.first()[PreferenceKeys.PENDING_INVITE].orEmpty().trim()
        val input = controller.views.inviteCodeInput
        if (code.isNotEmpty() && input.text.isNullOrBlank()) {
            input.setText(code)
        }
    }
}
