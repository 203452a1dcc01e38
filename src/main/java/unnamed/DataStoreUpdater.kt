/*
 * Applies a transform to shared data while holding the mutex, writes the result through
 * DataStoreWriter only when it changed, and rejects any call made after the initialized flag is
 * set.
 */
package unnamed

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.sync.Mutex

class DataStoreUpdater(
    private val store: Mutex,
    private val initialized: BooleanRef,
    private val dataRef: ObjectRef<Any?>,
    private val writer: DataStoreWriter,
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        store.lock()
        try {
            if (initialized.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is complete."
                )
            }
            val updated = transform(dataRef.element)
            // A result that equals the current value skips both the write and the reassignment.
            if (updated != dataRef.element) {
                writer.writeData(updated, false)
                dataRef.element = updated
            }
            // Returns the stored value, so an unchanged result yields the previous object.
            return dataRef.element
        } finally {
            store.unlock()
        }
    }
}
