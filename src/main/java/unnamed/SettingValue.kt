package unnamed

import androidx.datastore.preferences.core.MutablePreferences

/** One main-screen setting change: writes itself into the settings store. */
fun interface SettingValue {
    fun applyTo(prefs: MutablePreferences)
}
