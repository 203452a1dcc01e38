// Stand-in for DataStore's internal DataStoreImpl (state cache, collector count, write actor), kept in memory: only the members this code calls.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FileDataStore(val scope: CoroutineScope, private val readData: suspend () -> Any?) {
    val cache = Cache()
    val writeActor = WriteActor()
    private val collectors = AtomicInteger()

    /** Reads the data once; later calls return the cached state. */
    suspend fun readState(): Any {
        if (cache.currentState is UninitializedState) {
            cache.currentState = try {
                DataState(readData(), 0)
            } catch (e: Exception) {
                ReadErrorState(e)
            }
        }
        return cache.currentState
    }

    fun addCollector() {
        collectors.incrementAndGet()
    }

    fun removeCollector() {
        collectors.decrementAndGet()
    }

    class Cache {
        private val flow = MutableStateFlow<Any>(UninitializedState())
        val states: Flow<Any> = flow
        var currentState: Any
            get() = flow.value
            set(value) {
                flow.value = value
            }
    }

    class Counter {
        val value = AtomicInteger()
    }

    inner class WriteActor {
        val scope: CoroutineScope = this@FileDataStore.scope
        val queue = Channel<UpdateMessage>(Channel.UNLIMITED)
        val remaining = Counter()

        /** Runs queued updates one after another until none is left. */
        suspend fun consume() {
            do {
                val message = queue.receive()
                try {
                    val current = readState()
                    val data = current as? DataState ?: throw IllegalStateException("no data to update")
                    val newValue = message.transform(data.value)
                    // Only the cached state changes in this stub; DataStore first writes the new
                    // value to its file through the serializer and fails the update when that
                    // write fails.
                    cache.currentState = DataState(newValue, data.version + 1)
                    message.ack.complete(newValue)
                } catch (e: Exception) {
                    message.ack.completeExceptionally(e)
                }
            } while (remaining.value.decrementAndGet() != 0)
        }
    }
}
