// Stand-in for kotlinx.coroutines' internal AbortFlowException (library code, not rebuilt): thrown to stop a
// collection early; owner tells which collector threw it.
package unnamed

import java.util.concurrent.CancellationException

class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
