package unnamed

import android.content.Context
import dev.qki.browser.BrowserApp

/** History and bookmarks of the browser (AppDatabase "browser.db"). */
class DataRepository(@JvmField val context: Context) {
    private val database = BrowserApp.instance.database

    @JvmField val historyDao: HistoryDao = database.historyDao()

    @JvmField val bookmarkDao: BookmarkDao = database.bookmarkDao()

    /** Records a visited page in the history. */
    suspend fun saveVisit(url: String, title: String) {
        SaveVisitSuspendLambda(1, this, title, url).invoke()
    }

    /** Bookmarks a page under the given title. */
    suspend fun addVisitToDefaultFavoritePiling(url: String, title: String) {
        SaveVisitSuspendLambda(0, this, title, url).invoke()
    }

    suspend fun clearHistory() = historyDao.clear()

    private val installPrefs get() = context.getSharedPreferences("install_state", Context.MODE_PRIVATE)

    /** Notes the first start after an install. */
    fun markInstalled() {
        installPrefs.edit().putLong("installed_at", System.currentTimeMillis()).apply()
    }

    /** RESTORED with the days since the install was noted, EMPTY when it never was. */
    fun loadState(): Pair<InitialState, Int> {
        val installedAt = installPrefs.getLong("installed_at", 0L)
        if (installedAt == 0L) return InitialState.EMPTY to 0
        return InitialState.RESTORED to ((System.currentTimeMillis() - installedAt) / 86_400_000L).toInt()
    }
}
