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

    suspend fun clearHistory() = historyDao.clear()
}
