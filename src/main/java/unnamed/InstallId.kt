package unnamed

import android.content.Context
import kotlinx.coroutines.runBlocking

/** The install id as non-suspending code reads it: loaded from the settings store once, then cached. */
object InstallId {
    @JvmField
    @Volatile
    var cached: String? = null

    /** Start-up: reads the install id once so later callers find it cached. */
    @JvmStatic
    fun init(context: Context) {
        if (cached == null) cached = load(context)
    }

    /** Reads the stored install id (or the Android id); null when neither is usable. */
    @JvmStatic
    fun load(context: Context): String? =
        runBlocking { SettingsRepository(context.applicationContext).fetchInstallId() }.ifEmpty { null }
}
