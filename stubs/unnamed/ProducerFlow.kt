// Stand-in for kotlinx.coroutines' internal ChannelFlow.produceImpl: the upstream flow produced into a channel in the given scope.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow

class ProducerFlow(private val upstream: Flow<Any?>) {
    fun produce(scope: CoroutineScope): ReceiveChannel<Any?> = scope.produce { upstream.collect { send(it) } }
}
