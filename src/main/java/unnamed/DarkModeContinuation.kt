package unnamed

import androidx.datastore.preferences.core.edit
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
            // thread. The key is copied within a store edit, so a dark mode set meanwhile
            // (SettingsRepository.setDarkMode) is not overwritten with the older one.
            val s = withContext(Dispatchers.IO) { DarkModeContinuation(store, 0).run() } as BrowserSettings
            store.dataStore.edit { store.preferences.edit().putString("dark_mode", DarkMode.fromPreference(it[PreferenceKeys.DARK_MODE]).key).apply() }
            withContext(Dispatchers.Main.immediate) { ApplySettingsContinuation(s, 0).run() }
            Unit
        }
    }
}
