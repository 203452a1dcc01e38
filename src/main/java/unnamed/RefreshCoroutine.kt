package unnamed

import kotlinx.coroutines.sync.withLock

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
