/*
 * Saves two companion profile settings, the nickname and the quiet mode. Each save reads the
 * user's token from settings on IO and stops silently if it is blank, then sends the update on IO.
 * On success it shows a toast and closes the screen. On failure it shows the exception message or
 * a fallback string, and a failed quiet-mode save also flips the switch back.
 */
package unnamed

import android.widget.Toast
import com.google.android.material.materialswitch.MaterialSwitch
import dev.qki.browser.R
import dev.qki.browser.ui.companion.CompanionProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CompanionSaveCoroutine {

    /** The signed-in user's token, blank when signed out. */
    private suspend fun loadIdentity(activity: CompanionProfileActivity): String = activity.settingsRepo.value.getSettingsSnapshot()

    /**
     * Builds a CompanionCoroutine with the token and nickname and calls its invokeSuspend
     * directly, so its body runs on the calling thread, here the IO dispatcher.
     */
    private fun updateNickname(isBot: Boolean, token: String, nickname: String) = CompanionCoroutine(isBot, token, nickname, null, 0).invokeSuspend(Unit)

    private fun updateQuietMode(token: String, level: String) = CompanionApi.updateQuietMode(token, level)

    @JvmStatic
    suspend fun saveNickname(activity: CompanionProfileActivity, isBot: Boolean, defaultValue: String) {
        val companionId = withContext(Dispatchers.IO) { loadIdentity(activity) }
        // A blank token means signed out, so the method returns with no request, toast or screen
        // change.
        if (companionId.isBlank()) {
            return
        }

        try {
            withContext(Dispatchers.IO) {
                updateNickname(isBot, companionId, defaultValue)
            }
            // Which analytics event is logged depends on isBot; it is logged only after the update
            // returns without throwing.
            if (isBot) {
                Analytics.logEvent2(activity, null, "companion_bot_nickname_set")
            } else {
                Analytics.logEvent2(activity, null, "companion_user_nickname_set")
            }
            Toast.makeText(activity, R.string.companion_nickname_saved, Toast.LENGTH_SHORT).show()
            activity.closeAfterSave()
        } catch (error: Exception) {
            // Only Exception is caught. A null or blank message falls back to the invalid-nickname
            // string.
            val message = if (error.message.isNullOrBlank()) {
                activity.getString(R.string.companion_nickname_invalid)
            } else {
                error.message!!
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    suspend fun saveQuietMode(activity: CompanionProfileActivity, isChecked: Boolean, defaultValue: String) {
        val companionId = withContext(Dispatchers.IO) { loadIdentity(activity) }
        if (companionId.isBlank()) {
            return
        }

        try {
            withContext(Dispatchers.IO) {
                // defaultValue is sent as the quiet-mode level.
                updateQuietMode(companionId, defaultValue)
            }
            Toast.makeText(activity, R.string.companion_quiet_saved, Toast.LENGTH_SHORT).show()
            activity.closeAfterSave()
        } catch (error: Exception) {
            // Revert the switch without triggering its change listener
            activity.suppressListener = true
            (activity.binding.quietSwitch as MaterialSwitch).isChecked = !isChecked
            // Clearing the flag after the revert lets later user toggles reach the listener again;
            // !isChecked restores the state from before this toggle.
            activity.suppressListener = false
            // A null or blank message falls back to the companion-disabled string.
            val message = if (error.message.isNullOrBlank()) {
                activity.getString(R.string.companion_disabled)
            } else {
                error.message!!
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
