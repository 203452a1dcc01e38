// Stand-in for kotlinx.coroutines' internal ThrowingCollector (library code, not rebuilt): a collector that has
// failed and rethrows its exception on any emit.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(@JvmField val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
