package unnamed

import android.content.Context
import kotlinx.coroutines.flow.first

/** Readies the update check before the first-start check: the install id it reports is stored. */
object UpdateLauncher {
    suspend fun ensureReady(context: Context, repo: SettingsRepository) {
        if (repo.dataStore.data.first()[PreferenceKeys.INSTALL_ID].isNullOrEmpty()) repo.persistAndroidId()
    }
}
