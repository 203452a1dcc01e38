// Stand-in for a library request client whose dispatcher answers keyed or optioned fetches asynchronously: only the members this code calls.
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class RequestClient(private val handler: (RequestKey?, Map<*, *>, RequestOptions?) -> Any?) {
    private val dispatcher = Dispatcher()

    fun dispatcher(): Dispatcher = dispatcher

    inner class Dispatcher {
        fun fetch(params: Map<*, *>, options: RequestOptions): Deferred<Any?> = answer(null, params, options)

        fun fetchFor(key: RequestKey, params: Map<*, *>): Deferred<Any?> = answer(key, params, null)

        private fun answer(key: RequestKey?, params: Map<*, *>, options: RequestOptions?): Deferred<Any?> {
            val result = CompletableDeferred<Any?>()
            try {
                result.complete(handler(key, params, options))
            } catch (e: Exception) {
                result.completeExceptionally(e)
            }
            return result
        }
    }
}
