/*
 * Each constructor fixes variant and fills the three shared untyped fields with different objects,
 * and emit casts them back by variant, so a field's meaning depends on which constructor ran.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * variant 0：谓词成立时丢弃开头的元素，首次不成立后全部放行
 * variant 1：在给定的上下文中向下游转发元素
 */
class FilteringCollector : FlowCollector<Any?> {
    val variant: Int
    val state: Any?
    val target: Any?
    val block: suspend (Any?) -> Any?

    constructor(mark: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Any?) {
        variant = 0
        state = mark
        target = downstream
        block = predicate
    }

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        variant = 1
        state = emitContext
        target = threadContextElements(emitContext)
        block = { value -> downstream.emit(value) }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val mark = state as Ref.BooleanRef
                val downstream = target as FlowCollector<Any?>
                if (mark.element) {
                    downstream.emit(value)
                    return
                }
                // Example: with a predicate true for values below 3, the input 1, 2, 5, 1 drops 1
                // and 2, while 5 sets the mark and passes, and the final 1 passes as well.
                if (block(value) as Boolean) return
                mark.element = true
                downstream.emit(value)
            }
            else -> {
                withContextUndispatched(state as CoroutineContext, value, target, block)
            }
        }
    }
}
