package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.download.DownloadEntity

/** Browser downloads (`downloads` table of AppDatabase). */
abstract class DownloadDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(2)

    /** Returns the new row id. */
    abstract suspend fun insert(entity: DownloadEntity): Long

    abstract suspend fun update(entity: DownloadEntity)

    abstract suspend fun getById(id: Long): DownloadEntity?

    /** All downloads, newest first. */
    abstract suspend fun getAll(): List<DownloadEntity>

    /** Downloads still queued or running. */
    abstract suspend fun snapshot(): List<DownloadEntity>

    abstract suspend fun delete(id: Long)
}
