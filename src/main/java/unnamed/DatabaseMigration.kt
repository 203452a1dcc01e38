package unnamed

import android.content.Context
import dev.qki.browser.data.novel.NovelDatabase

/**
 * Brings the stored databases up to the current schema at start-up, off the main thread: opening
 * NovelDatabase runs its migrations (1 to 2, 2 to 3) when the file on disk is older.
 */
object DatabaseMigration {
    suspend fun migrateIfNeeded(context: Context) {
        NovelDatabase.getInstance(context).openHelper.writableDatabase
    }
}
