package unnamed

import dev.qki.browser.ui.UninstallRetentionActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the uninstall-retention feedback as a new feedback thread, with the install id as the
 * device id; run on the IO dispatcher by CoroutineTask2.
 */
class FeedbackSubmitTask(
    private val activity: UninstallRetentionActivity,
    private val subject: String?,
    private val body: String?,
    private val contact: String?,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> FeedbackThread {
    override suspend fun invoke(scope: CoroutineScope): FeedbackThread =
        FeedbackApi.createThread(activity.settingsRepo.fetchInstallId(), subject ?: "", body ?: "", contact ?: "")
}
