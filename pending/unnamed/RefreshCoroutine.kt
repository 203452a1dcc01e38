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

// Saves the current shortcuts, unless a newer refresh has been requested since.
suspend fun refreshShortcuts(applicationContext: android.content.Context, expectedGeneration: Int) {
    // The same generation check under the lock keeps an older request from saving shortcuts after
    // a newer one has been queued.
    ShortcutManager2.mutex.withLock {
        if (expectedGeneration == ShortcutManager2.generation.get()) {
            ShortcutManager2.shortcuts?.let { shortcuts ->
                ShortcutManager2.saveShortcuts(applicationContext, shortcuts)
            }
        }
    }
}
