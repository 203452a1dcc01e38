// Stand-in for kotlinx.coroutines' internal SafeCollector (library code, not rebuilt): only the members the library
// copies call; forwards each value to the collector (no context check) and releases nothing.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class CheckedCollector(
    private val collector: FlowCollector<Any?>,
    @JvmField val collectContext: CoroutineContext,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }

    fun releaseIntercepted() {
    }
}
