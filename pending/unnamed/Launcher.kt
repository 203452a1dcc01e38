/*
 * Runs a LaunchCall on the IO dispatcher inside one permit of the shared semaphore, so the permits
 * cap concurrent runs and are released even on failure.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

class Launcher(val source: LaunchSource, val options: LaunchOptions, val permits: Semaphore) {
    suspend fun run(): LaunchResult {
        return permits.withPermit {
            val task = LaunchCall(this, 1)
            withContext(Dispatchers.IO, BlockingCall(task, null, 16)) as LaunchResult
        }
    }
}
