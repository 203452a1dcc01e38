/*
 * Runs a suspend block under a time limit by wrapping the caller's continuation in a
 * TimeoutCoroutine. A timer is scheduled through the delay found in the continuation's context,
 * and its handle is given to a completion handler on the coroutine. The block then starts
 * undispatched on the caller's thread. For a zero or negative limit, withTimeout throws
 * TimeoutCancellation at once and withTimeoutOrNull returns null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun runWithTimeoutScope(coroutine: TimeoutCoroutine, block: suspend CoroutineScope.() -> Any?): Any? {
    val dispatcher = delayOf(coroutine.continuation.context)
    val future = dispatcher.invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.context)
    // Passes the timer handle to a handler on the coroutine, so the scheduled timeout is tied to
    // the coroutine's completion.
    invokeOnCompletion(coroutine, true, DisposeOnCompletionHandler(future))
    return startUndispatchedOrReturnIgnoreTimeout(coroutine, false, coroutine, block)
}

suspend fun withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? {
    // A non-positive limit fails before any coroutine or timer is created.
    if (timeMillis <= 0L) throw TimeoutCancellation("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        runWithTimeoutScope(TimeoutCoroutine(timeMillis, continuation), block)
    }
}

suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? {
    if (timeMillis <= 0L) return null
    // Held outside the lambda so the catch can match the exception's coroutine against the one
    // this call made; it stays null if the lambda never ran.
    var coroutine: TimeoutCoroutine? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, continuation)
            coroutine = timeoutCoroutine
            runWithTimeoutScope(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellation) {
        // Only swallow the timeout raised by this call's own coroutine.
        if (e.coroutine === coroutine) return null else throw e
    }
}
