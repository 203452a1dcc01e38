// Stand-ins for kotlinx.coroutines' internal threadContextElements and withContextUndispatched (library code, not
// rebuilt): they hand over to the real kotlinx functions through ThreadContextAccess.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun threadContextElements(context: CoroutineContext): Any = ThreadContextAccess.threadContextElements(context)

@Suppress("UNCHECKED_CAST")
suspend fun withContextUndispatched(
    newContext: CoroutineContext,
    value: Any?,
    countOrElement: Any?,
    block: suspend (Any?) -> Any?,
): Any? = suspendCoroutineUninterceptedOrReturn { cont ->
    ThreadContextAccess.withContextUndispatched(
        newContext, value, countOrElement,
        block as Function2<Any?, Continuation<Any?>, Any?>, cont as Continuation<Any?>,
    )
}
