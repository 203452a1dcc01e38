package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [block] with [cause]. If [block] throws, [cause] is attached to that
 * exception as a suppressed one before it is re-thrown.
 */
suspend fun <T> FlowCollector<T>.tryCatchSuspend(
    block: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        block(cause)
    } catch (e: Throwable) {
        // Skips a null cause and the case where the block re-threw the cause itself, since a
        // throwable cannot suppress itself.
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}
