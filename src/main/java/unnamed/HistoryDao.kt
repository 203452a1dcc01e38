package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.HistoryEntity

/** Browser history (`history` table of AppDatabase). */
abstract class HistoryDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(3)

    /** Returns the new row id. */
    abstract suspend fun insert(entity: HistoryEntity): Long

    abstract suspend fun clear()

    abstract suspend fun delete(id: Long)
}
