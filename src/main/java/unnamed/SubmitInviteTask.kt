package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Signs in (or, with [register], registers with the invite [code]) from the invite screen. */
class SubmitInviteTask(
    private val controller: ActivityBinding,
    private val register: Boolean,
    private val code: String,
    private val account: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runInviteFlow(controller, register, account, password, code)
    }
}
