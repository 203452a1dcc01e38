/*
 * Suspends a producer until its channel closes, then runs the given cleanup block.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    if (coroutineContext[Job] !== this) {
        error("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            this.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs in finally, so the block also runs if the waiting coroutine is cancelled.
        block()
    }
}
