package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Flow helpers called from decompiled code. */
object FlowHelpers {
    /** The first value [flow] emits (suspends until there is one). */
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()
}
