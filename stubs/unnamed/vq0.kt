// Stand-in for DataStore's internal transform-and-write step as the library copy names it: applies the transform to the current data and stores the result as the next version.
package unnamed

import kotlin.coroutines.Continuation

class vq0(
    private val store: xq0,
    private val transform: suspend (Any?) -> Any?,
    private val context: Any?,
    private val completion: Continuation<*>?,
) {
    suspend fun run(): Any? {
        val current = store.h.T() as? np0
        val updated = transform(current?.b)
        store.h.state = np0(updated, (current?.version ?: 0) + 1)
        return updated
    }
}
