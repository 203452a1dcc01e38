/*
 * Reads and writes reader settings in the preferences DataStore exposed by the novelReaderStore
 * extension. loadSettings takes one snapshot and fills in defaults for missing values, clamping
 * the numbers and matching the stored enum names. Each save method edits a single key.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** The reader's settings store ("novel_reader"). */
val Context.novelReaderStore: DataStore<Preferences>
    get() = NovelReaderStoreHolder.novelReaderDataStore.getValue(this, NovelReaderStoreHolder.delegates[0])

class ReaderSettingsStore(parent: Application) {
    // Built from the application context.
    val datastore1 = parent.applicationContext.novelReaderStore

    // Reads only the first emitted snapshot, so this call does not observe later changes.
    suspend fun loadSettings(): PageLoadResult = datastore1.data.first().let {
            // A missing value becomes 18; a stored 30 becomes 28 and a stored 10 becomes 14.
            val fontSize = (it[fontSizeKey] ?: 18).coerceIn(14, 28)
            // A missing value gives 1.5, and a stored 1.2 is raised to 1.3.
            val lineSpacing = (it[lineSpacingKey] ?: 1.5f).coerceIn(1.3f, 2.0f)
            val turnModeName = it[turnModeKey]
            // The stored name must equal an enum name exactly; a missing or unknown name falls
            // back to HORIZONTAL.
            val turnMode = turnModeName?.let { n ->
                TurnMode.entries.firstOrNull { m ->
                    m.name == n
                }
            } ?: TurnMode.HORIZONTAL
            val themeName = it[readerThemeKey]
            // The same matching applies here, with FOLLOW as the fallback.
            val theme = themeName?.let { n2 ->
                ReaderTheme.entries.firstOrNull { m2 ->
                    m2.name == n2
                }
            } ?: ReaderTheme.FOLLOW
            val tapGuideSeen = it[tapGuideSeenKey] ?: false
            PageLoadResult(fontSize, lineSpacing, turnMode, theme, tapGuideSeen)
        }

    suspend fun saveFontSize(size: Int) {
        // The size is stored unclamped; loadSettings clamps it when reading.
        datastore1.edit { it[fontSizeKey] = size }
    }

    suspend fun markReaderGuideShown() {
        datastore1.edit { it[tapGuideSeenKey] = true }
    }

    companion object {
        /**
         * These strings are the persisted key names, so renaming one would leave earlier stored
         * values unread.
         */
        @JvmField val fontSizeKey = intPreferencesKey("font_sp")
        @JvmField val lineSpacingKey = floatPreferencesKey("line_spacing")
        @JvmField val turnModeKey = stringPreferencesKey("turn_mode")
        @JvmField val readerThemeKey = stringPreferencesKey("reader_theme")
        val tapGuideSeenKey = booleanPreferencesKey("tap_guide_seen")
        /**
         * All four values lie inside the 1.3 to 2.0 range that loadSettings clamps to.
         */
        val LINE_SPACING_OPTIONS = floatArrayOf(1.4f, 1.5f, 1.7f, 1.9f)
    }
}
