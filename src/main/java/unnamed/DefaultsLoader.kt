package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the invite screen: the account's invite data, then the daily rank board (shown to signed-out users too). */
class DefaultsLoader(
    private val controller: ActivityBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.loadInvite()
        val token = controller.boundKeys as String
        try {
            val board = withContext(Dispatchers.IO) { ApiCallContinuation(token, null, 9).invokeSuspend(Unit) as DailyRankBoard }
            controller.showDailyRank(board)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The rank board is optional: without it the rest of the screen stays usable.
        }
    }
}
