/*
 * Runs one companion-profile action chosen by caseIndex, and can be called as a suspend function
 * of a CoroutineScope. Cases 1 and 3 each get a token by running a nested job with index 0 or 2.
 * Both indexes fall to the default branch, which returns the settings snapshot cast to String. The
 * API call then runs on Dispatchers.IO, while toasts and activity calls stay in the caller's
 * context.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.ui.companion.CompanionProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompanionProfileJob(
    private val activity: CompanionProfileActivity,
    private val caseIndex: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /**
     * The completion argument is accepted and not stored, so only activity and caseIndex reach the
     * job.
     */
    constructor(activity: CompanionProfileActivity, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(activity, caseIndex)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = run()

    suspend fun run() = when (caseIndex) {
        1 -> deleteAllData()
        3 -> bindCompanion()
        else -> activity.settingsRepo.value.getSettingsSnapshot()
    }

    private suspend fun deleteAllData() {
        val token = withContext(Dispatchers.IO) { CompanionProfileJob(activity, 0).run() } as String
        // A blank token ends deletion silently, with no toast and no activity result set.
        if (token.isBlank()) return
        try {
            withContext(Dispatchers.IO) { CompanionApi.deleteCompanionProfile(token) }
            Analytics.logEvent2(activity, null, "companion_data_delete")
            Toast.makeText(activity, R.string.companion_delete_all_done, Toast.LENGTH_SHORT).show()
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        } catch (e: Exception) {
            val message = e.message
            // An exception with a null or blank message is shown as the companion_disabled string,
            // and the screen stays open.
            val text = if (message.isNullOrBlank()) activity.getString(R.string.companion_disabled) else message
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun bindCompanion() {
        val token = withContext(Dispatchers.IO) { CompanionProfileJob(activity, 2).run() } as String
        // Unlike deletion, a missing token here is reported to the user and closes the screen.
        if (token.isBlank()) {
            Toast.makeText(activity, R.string.companion_auth_required, Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }
        try {
            val session = withContext(Dispatchers.IO) { CompanionApi.bindCompanion(token) }
            activity.companionSession = session
            activity.onSessionReady(session)
        } catch (e: Exception) {
            val message = e.message
            val text = if (message.isNullOrBlank()) activity.getString(R.string.companion_disabled) else message
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }
    }
}
