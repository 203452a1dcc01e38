/*
 * Reads and writes the browser's settings in a Preferences DataStore, with a SharedPreferences
 * file kept beside it for the dark-mode value. settingsFlow and darkModeFlow map each stored
 * snapshot to typed values with defaults, while the suspend methods edit or read single keys. The
 * install ID comes from the device's Android ID, which getValidAndroidId checks before it is
 * returned or stored.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SettingsRepository(private val context: Context) {
    val dataStore: DataStore<Preferences> = context.dataStore
    /**
     * Holds a plain copy of the dark mode that can be read without suspending on the DataStore.
     */
    val preferences: SharedPreferences = context.applicationContext
        .getSharedPreferences("browser_settings_bootstrap", Context.MODE_PRIVATE)

    /**
     * Unset keys take these defaults, for example JavaScript on and debugging off; a stored search
     * engine key that matches no entry falls back to BING.
     */
    val settingsFlow: Flow<BrowserSettings> = dataStore.data.map { prefs ->
        BrowserSettings(
            prefs[BrowserSettings.JAVASCRIPT] ?: true,
            prefs[BrowserSettings.REQUEST_URL] ?: false,
            SearchEngine.entries.firstOrNull { it.key == prefs[BrowserSettings.SEARCH_ENGINE] } ?: SearchEngine.BING,
                    DarkModeRequest.fromPreference(prefs[PreferenceKeys.DARK_MODE]),
            prefs[BrowserSettings.ADBLOCK] ?: true,
            prefs[PreferenceKeys.ENABLED_FILTER_LISTS] ?: emptySet<String>(),
            prefs[BrowserSettings.PORTRAIT_MODE] ?: true,
            prefs[BrowserSettings.DEBUGGING] ?: false,
            0,
        )
    }

    val darkModeFlow: Flow<DarkMode> = dataStore.data.map { prefs -> DarkModeRequest.fromPreference(prefs[PreferenceKeys.DARK_MODE]) }

    /** The start-up copy is written within the store's edit, so edits made in turn leave both with the same value. */
    suspend fun setDarkMode(mode: DarkModeRequest) {
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.DARK_MODE] = mode.value
            preferences.edit().putString("dark_mode", mode.value).apply()
        }
    }

    suspend fun fetchInstallId(): String {
        // Nothing is written in this edit: the stored ID wins, otherwise a valid Android ID is
        // returned without being saved, or an empty string.
        var installId = ""
        dataStore.edit { prefs ->
            installId = prefs[PreferenceKeys.INSTALL_ID].orEmpty().ifEmpty { getValidAndroidId() }
        }
        return installId
    }

    suspend fun persistAndroidId(): String {
        // Overwrites any stored ID with the current Android ID; an invalid one returns an empty
        // string and leaves the stored value as it is.
        val existing = getValidAndroidId()
        if (existing.isEmpty()) return ""

        dataStore.edit { prefs ->
            prefs[PreferenceKeys.INSTALL_ID] = existing
        }
        return existing
    }

    suspend fun getAccessToken(): String {
        // Takes only the first emitted snapshot; the result is empty when no token is stored.
        return dataStore.data.map { prefs -> prefs[PreferenceKeys.ACCESS_TOKEN].orEmpty() }.first()
    }

    /** The signed-in user's access token, empty when signed out. */
    suspend fun getSettingsSnapshot(): String = getAccessToken()

    suspend fun saveTrustedHosts(hosts: Set<String>) {
        dataStore.edit { prefs -> prefs[PreferenceKeys.TRUSTED_HOSTS] = hosts }
    }

    suspend fun markShortcutsUpdated() {
        // Stored as epoch milliseconds.
        dataStore.edit { prefs -> prefs[PreferenceKeys.SHORTCUTS_UPDATED_AT] = System.currentTimeMillis() }
    }

    /** Returns a reusable install ID. */
    fun getValidAndroidId(): String {
        // A null setting becomes empty and fails the length check. For example, a 16-character hex
        // ID passes, while a 7-character ID or one containing a dot returns an empty string;
        // surrounding whitespace is trimmed before checking.
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        ).orEmpty().trim()
        if (androidId.length !in 8..64) return ""
        if (androidId.any { !it.isLetterOrDigit() && it != '-' && it != '_' }) {
            return ""
        }
        return androidId
    }

    suspend fun saveSelectedKeys(keys: Set<String>) {
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.ENABLED_FILTER_LISTS] = keys
        }
    }

    /** Signs out: forgets the access token, keeps every other setting. */
    suspend fun resetSettings() {
        dataStore.edit { prefs -> prefs.remove(PreferenceKeys.ACCESS_TOKEN) }
    }

    suspend fun clearStoredPreferences() {
        // Removes every key, including the access token and install ID; the SharedPreferences
        // dark-mode copy is left as it was.
        dataStore.edit { prefs -> prefs.clear() }
    }

    /** Forgets the pending invite code once it has been handled. */
    suspend fun clearSearchHistory() {
        dataStore.edit { prefs -> prefs.remove(PreferenceKeys.PENDING_INVITE) }
    }

    companion object {
        @JvmField
        val CHAT_SELECTION = stringPreferencesKey("chat_selection")

        fun writeAccount(prefs: MutablePreferences, name: String, id: Any?) {
            prefs[PreferenceKeys.ACCOUNT_NAME] = name
            // A null id is stored as an empty string.
            prefs[PreferenceKeys.ACCOUNT_ID] = id?.toString().orEmpty()
        }

        /**
         * Both readers return null when their key is unset.
         */
        fun menuOrder(prefs: Preferences): String? = prefs[PreferenceKeys.MENU_ORDER]

        fun hiddenMenuItems(prefs: Preferences): String? = prefs[PreferenceKeys.HIDDEN_MENU_ITEMS]
    }
}

// The "browser_settings" store whose delegate BrowserSettings2 holds.
val Context.dataStore: DataStore<Preferences>
    get() = BrowserSettings2.`dataStore$delegate`.getValue(this, BrowserSettings2.`$$delegatedProperties`[0])
