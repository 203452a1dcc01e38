/*
 * Serializes callers by locking one mutex and returning a MutexHandle around it.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

internal class SerialGate {
    private val mutex = Mutex()

    suspend fun acquire(): MutexHandle {
        val gate = mutex
        gate.lock()
        return MutexHandle(gate)
    }
}
