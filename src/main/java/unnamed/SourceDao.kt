package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.novel.NovelSourceEntity

/** Book sources (`sources` table of NovelDatabase), one JSON rule set per sourceUrl. */
abstract class SourceDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(9)

    abstract suspend fun insert(entity: NovelSourceEntity)

    /** In name order. */
    abstract suspend fun getAll(): List<NovelSourceEntity>

    /** Enabled sources in name order. */
    abstract suspend fun getEnabled(): List<NovelSourceEntity>

    abstract suspend fun delete(sourceUrl: String)
}
