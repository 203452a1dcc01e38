package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.novel.NovelShelfEntity

/** Books on the shelf (`shelf` table of NovelDatabase), keyed by bookUrl and origin. */
abstract class NovelShelfDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(8)

    abstract suspend fun insert(entity: NovelShelfEntity)

    abstract suspend fun insertAll(entities: List<NovelShelfEntity>)

    /** Most recently updated first. */
    abstract suspend fun getAll(): List<NovelShelfEntity>

    abstract suspend fun get(bookUrl: String, origin: String): NovelShelfEntity?

    abstract suspend fun delete(bookUrl: String, origin: String)
}
