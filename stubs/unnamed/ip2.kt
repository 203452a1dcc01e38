// Stand-in for DataStore's internal Message.Update as the library copy names it: transform d, caller context a, the state it saw c, and the ack.
package unnamed

import kotlinx.coroutines.CompletableDeferred

class ip2(
    @JvmField val d: suspend (Any?) -> Any?,
    @JvmField val a: Any?,
    @JvmField val c: Any?,
) {
    @JvmField val ack = CompletableDeferred<Any?>()
}
