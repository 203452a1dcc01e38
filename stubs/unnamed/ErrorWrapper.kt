// Stand-in for kotlinx.coroutines' internal ThrowingCollector (a collector that stands for a failed downstream and
// throws its exception on any emit): only the members this code calls.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ErrorWrapper(@JvmField val exception: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw exception
    }
}
