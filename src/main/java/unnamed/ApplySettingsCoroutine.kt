package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import dev.qki.browser.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Applies a toggled setting (variant 0 = JavaScript, 1 = DOM storage, else cookies). With a site key only that
// site's settings change, otherwise the stored defaults are updated; then the UI update runs on the main thread.
suspend fun applySettingsCoroutine(
    variantIndex: Int,
    activity: MainActivity,
    key: String?,
    newEnabled: Boolean,
) {
    // Each variant maps to its own mode id, preferences key index and UI setting type; all three
    // tables must stay in step, with every value other than 0 or 1 meaning cookies.
    val modeId = when (variantIndex) {
        0 -> 3
        1 -> 2
        else -> 1
    }
    val prefsKey = when (variantIndex) {
        0 -> 1
        1 -> 3
        else -> 2
    }
    val settingType = when (variantIndex) {
        0 -> 4
        1 -> 5
        else -> 6
    }

    // A blank key counts as no site, so an empty string updates the global defaults rather than a
    // site entry.
    if (key.isNullOrBlank()) {
        // Persist in DataStore preferences
        val repo = activity.settingsRepo
        // Flip the boolean (store the new opposite state)
        val flag = !newEnabled
        // The stored value is the inverse of newEnabled, and the site branch stores the same
        // inverse.
        repo.dataStore.edit { prefs: MutablePreferences ->
            prefs[booleanPreferencesKey(SettingsState.getName(prefsKey))] = flag
        }
        // Update in-memory default settings cache
        activity.defaultSiteSettings = when (variantIndex) {
            0 -> BrowserSettings.copy(activity.defaultSiteSettings, flag, false, activity.defaultSiteSettings.searchEngine, activity.defaultSiteSettings.darkMode, false, activity.defaultSiteSettings.adBlockSiteWhitelist, false, 0, 254)
            1 -> BrowserSettings.copy(activity.defaultSiteSettings, false, false, activity.defaultSiteSettings.searchEngine, activity.defaultSiteSettings.darkMode, false, activity.defaultSiteSettings.adBlockSiteWhitelist, flag, 0, 191)
            else -> BrowserSettings.copy(activity.defaultSiteSettings, false, flag, activity.defaultSiteSettings.searchEngine, activity.defaultSiteSettings.darkMode, false, activity.defaultSiteSettings.adBlockSiteWhitelist, false, 0, 253)
        }
    } else {
        // Update the settings stored for this site key
        SiteSettingsStore.updateSettings(activity, key, ModeOption(modeId, newEnabled.not()))
    }

    // Apply the UI-related action on the main thread
    withContext(Dispatchers.Main) {
        // Both branches end with this UI call.
        applyUiAction(activity, settingType)
    }
}
