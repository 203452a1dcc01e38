/*
 * Feeds one suspend delegate three kinds of input: a request, whose result is then marked frozen;
 * a fresh HeaderHolder copy of a request's headers for it to edit; or a coroutine scope.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

class RequestHeaderCoroutine(
    val delegate: suspend (Any?) -> Any?,
) {
    suspend fun updateAndFreeze(request: RequestInput): RequestInput {
        val result = delegate(request) as RequestInput
        ((result as HeaderHolder).frozenFlag.flag as AtomicBoolean).set(true)
        return result
    }

    suspend fun edit(request: RequestInput): HeaderHolder {
        val holder = HeaderHolder(LinkedHashMap(request.asMap()), false)
        delegate(holder)
        return holder
    }

    suspend fun runInScope(scope: CoroutineScope) {
        delegate(scope)
    }
}
