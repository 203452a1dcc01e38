package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.BookmarkEntity

/** Bookmarks (`bookmarks` table of AppDatabase), one row per url. */
abstract class BookmarkDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(0)

    abstract suspend fun insert(entity: BookmarkEntity)

    abstract suspend fun getAll(): List<BookmarkEntity>

    abstract suspend fun delete(url: String)

    abstract suspend fun deleteAll()
}
