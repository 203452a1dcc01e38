// Stand-in for DataStore's internal Message.Update: one queued transform and the ack its caller waits on.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val lastState: Any?,
    val callerContext: CoroutineContext,
)
