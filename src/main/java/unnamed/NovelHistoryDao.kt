package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.novel.NovelHistoryEntity

/** Books read (`history` table of NovelDatabase), keyed by bookUrl and origin. */
abstract class NovelHistoryDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(7)

    abstract suspend fun insert(entity: NovelHistoryEntity)

    /** The 100 most recently updated, newest first. */
    abstract suspend fun getRecent(): List<NovelHistoryEntity>

    abstract suspend fun get(bookUrl: String, origin: String): NovelHistoryEntity?

    abstract suspend fun delete(bookUrl: String, origin: String)
}
