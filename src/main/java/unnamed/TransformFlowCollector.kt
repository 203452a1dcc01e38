/*
 * Wraps a collector. Type 0 emits the transform's result, while any other type runs transform and
 * then emits the original value unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val transform: suspend (Any?) -> Any?,
    private val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> collector.emit(transform(value))
            else -> {
                transform(value)
                collector.emit(value)
            }
        }
    }
}
