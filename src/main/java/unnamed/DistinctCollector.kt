package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 forwards only values that differ from the previous one;
// mode 1 forwards every value and records a downstream failure in the shared ref.
class DistinctCollector : FlowCollector<Any?> {
    val mode: Int
    val upstream: FlowCollector<Any?>
    val state: Ref<Any?>

    constructor(upstream: FlowCollector<Any?>, state: Ref<Any?>) {
        mode = 1
        this.upstream = upstream
        this.state = state
    }

    constructor(_flow: Flow<*>, state: Ref<Any?>, upstream: FlowCollector<Any?>) {
        mode = 0
        this.state = state
        this.upstream = upstream
    }

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            val previous = state.value
            // The sentinel lets the first value pass even when it equals null.
            if (previous === Sentinel.UNSET || previous != value) {
                state.value = value
                upstream.emit(value)
            }
        } else {
            // The failure is stored before rethrowing so the owner of the ref can tell a
            // downstream error apart from one raised upstream.
            try {
                upstream.emit(value)
            } catch (emitError: Throwable) {
                state.value = emitError
                throw emitError
            }
        }
    }

}
