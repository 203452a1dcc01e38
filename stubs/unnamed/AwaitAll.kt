// Stand-in for kotlinx.coroutines' private AwaitAll (library code, not rebuilt): only the members the library copies
// call; awaits the deferreds in order and returns their values.
package unnamed

import kotlinx.coroutines.Deferred

class AwaitAll<T>(private val deferreds: Array<out Deferred<T>>) {
    suspend fun await(): List<T> = deferreds.map { it.await() }
}
