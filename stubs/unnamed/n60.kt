// Stand-in for a camera-pipe internal flow source: d() feeds the given producer.
package unnamed

import kotlinx.coroutines.channels.ProducerScope

fun interface n60 {
    fun d(producer: ProducerScope<Any?>)
}
