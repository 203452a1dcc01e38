/*
 * Runs a callback-style producer block as a channel flow and requires the block to leave its
 * channel closed when it returns. Fusing with another context, capacity or overflow policy builds
 * a new instance around the same block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class CallbackFlowBuilder(
    private val block: suspend ProducerScope<Any?>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlowBuilder<Any?>(block, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<Any?>) {
        super.collectTo(scope)
        // If the channel still accepts sends after the block returned, the block never closed it
        // (for example, it did not end in awaitClose), so collection fails here instead of leaving
        // the producer open.
        if (!scope.isClosedForSend) {
            throw IllegalStateException(
                buildString {
                    append("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n")
                    append("Otherwise, a callback/listener may leak in case of external cancellation.\n")
                    append("See callbackFlow API documentation for the details.")
                }
            )
        }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<Any?> {
        return CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
    }
}
