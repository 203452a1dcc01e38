package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 7: the access token already stored for the invite screen (used when a sign-in answer carries none). */
class ActivityActionCoroutine(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        7 -> ((target as ActivityBinding).defaultMode as SettingsRepository).getSettingsSnapshot()
        else -> throw IllegalStateException("ActivityActionCoroutine kind $kind")
    }
}
