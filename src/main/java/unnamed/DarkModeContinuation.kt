package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class DarkModeContinuation(
    private val store: SettingsRepository,
    private val caseIndex: Int,
) {
    suspend fun run(): Any? = when (caseIndex) {
        // Suspends until the settings flow emits once and takes that snapshot.
        0 -> store.settingsFlow.first()
        else -> {
            // Reads on IO, persists the dark-mode key, then applies the settings on the main
            // thread.
            val s = withContext(Dispatchers.IO) { DarkModeContinuation(store, 0).run() } as BrowserSettings
            store.preferences.edit().putString("dark_mode", s.darkMode.key).apply()
            withContext(Dispatchers.Main.immediate) { ApplySettingsContinuation(s, 0).run() }
            Unit
        }
    }
}
