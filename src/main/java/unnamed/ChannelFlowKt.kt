/*
 * Forwards each element received from a channel to this collector; with consume set, the channel
 * is cancelled once the loop ends.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>, consume: Boolean) {
    // A collector that has already failed rethrows its stored exception instead of collecting
    if (this is ThrowingCollector) throw this.e
    var cause: Throwable? = null
    try {
        for (e in channel) emit(e)
    } catch (e: Throwable) {
        // Recorded so the finally block can pass the failure on as the channel's cancellation
        // cause, wrapped when not already a CancellationException.
        cause = e
        throw e
    } finally {
        if (consume) {
            if (cause == null) {
                channel.cancel(null)
            } else {
                (cause as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(cause) })
                    .also { channel.cancel(it) }
            }
        }
    }
}
