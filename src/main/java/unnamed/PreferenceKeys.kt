/*
 * Declares the typed keys of the app's preferences DataStore in one object, so readers and writers
 * share the same name and value type. The string given to each key is what is persisted. Changing
 * it leaves values stored under the old name unread.
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** Keys of the app's settings store (Context.dataStore, "browser_settings"). */
object PreferenceKeys {
    val DARK_MODE = stringPreferencesKey("dark_mode")
    val DISCOVER_ENABLED = booleanPreferencesKey("discover_enabled")
    val DISCOVER_SHOW_NSFW = booleanPreferencesKey("discover_show_nsfw")
    /**
     * Stored as a set of strings, so the order of list entries is not kept.
     */
    val ENABLED_FILTER_LISTS = stringSetPreferencesKey("enabled_filter_lists")
    val INSTALL_ID = stringPreferencesKey("install_id")
    val ACCESS_TOKEN = stringPreferencesKey("access_token")
    val ACCOUNT_NAME = stringPreferencesKey("account_name")
    val ACCOUNT_ID = stringPreferencesKey("account_id")
    /**
     * Also a string set. Adding a host means writing a new set with the host included.
     */
    val TRUSTED_HOSTS = stringSetPreferencesKey("trusted_hosts")
    /**
     * A long, unlike the string and int keys around it.
     */
    val SHORTCUTS_UPDATED_AT = longPreferencesKey("shortcuts_updated_at")
    val MENU_ORDER = stringPreferencesKey("menu_order")
    val HIDDEN_MENU_ITEMS = stringPreferencesKey("hidden_menu_items")
    val PENDING_INVITE = stringPreferencesKey("pending_invite")
    @JvmField val ANDROID_ID = stringPreferencesKey("android_id")
    // Single values read by PreferenceFlowMapper (selectors 3 to 10) and the ad-block whitelist text.
    val RequestLanguageTag = stringPreferencesKey("request_language_tag")
    val StartPageUrl = stringPreferencesKey("start_page_url")
    /**
     * An int key. Reading the name with a key of another type does not give this value.
     */
    val RetryCount = intPreferencesKey("retry_count")
    val NotificationsEnabled = booleanPreferencesKey("notifications_enabled")
    val CameraAccess = booleanPreferencesKey("camera_access")
    val LocationEnabled = booleanPreferencesKey("location_enabled")
    val DownloadPath = stringPreferencesKey("download_path")
    val ThemeKey = stringPreferencesKey("theme")
    /**
     * The whole whitelist is kept as one string under this name, not as a set.
     */
    val DomainFilterKey = stringPreferencesKey("ad_block_site_whitelist")
}
