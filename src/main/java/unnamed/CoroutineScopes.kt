package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The coroutineScope builder of kotlinx.coroutines under the name the code uses. */
object CoroutineScopes {
    @JvmStatic
    suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
}
