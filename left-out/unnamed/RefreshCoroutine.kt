// Left out of the build: refreshDatabase of RefreshCoroutine.kt (refreshShortcuts stays); nothing calls it, and its AppDatabase2
// (mutex, generation, pending, context, loadAsyncFromDb) is found nowhere in the tree or in a jar.
package unnamed

import kotlinx.coroutines.sync.withLock

// Loads the pending entry, unless a newer refresh has been requested since.
suspend fun refreshDatabase(helper: AppDatabase2, expectedVersion: Int) {
    // Holding the mutex while comparing the generation means a refresh that finds a newer
    // generation skips its load, so only the latest request writes.
    AppDatabase2.mutex.withLock {
        if (expectedVersion == AppDatabase2.generation.get()) {
            val managerEntry = AppDatabase2.pending ?: return
            CacheHelper.VARIANT_4.runWithDiskCheck(helper.context, {
                helper.loadAsyncFromDb(managerEntry)
            })
        }
    }
}
