// Stand-in for DataStore's SimpleActor: only the members this code calls (message queue, pending-message count, scope, consumer).
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class MessageActor(val scope: CoroutineScope, private val consumer: suspend (Any?) -> Unit) {
    val remainingMessages = Counter()
    val messageQueue = Channel<Any?>(Channel.UNLIMITED)

    suspend fun consumeMessage(message: Any?) {
        consumer(message)
    }

    class Counter {
        val counter = AtomicInteger(0)
    }
}
