package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import dev.qki.browser.download.DownloadEntity

class DownloadDao_Impl(database: RoomDatabase) : DownloadDao(database) {
    override suspend fun insert(entity: DownloadEntity): Long =
        performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, entity) }

    override suspend fun update(entity: DownloadEntity) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "UPDATE OR ABORT `downloads` SET `id` = ?,`url` = ?,`fileName` = ?,`mimeType` = ?,`localPath` = ?,`status` = ?,`bytesDownloaded` = ?,`totalBytes` = ?,`errorMessage` = ?,`referer` = ?,`userAgent` = ?,`createdAt` = ?,`finishedAt` = ?,`etag` = ?,`acceptRanges` = ?,`contentUri` = ? WHERE `id` = ?",
            ).use { statement ->
                insertAdapter.bindValues(statement, entity)
                statement.bindLong(17, entity.id)
                statement.step()
            }
        }
    }

    override suspend fun getById(id: Long): DownloadEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM downloads WHERE id = ?").use { statement ->
            statement.bindLong(1, id)
            if (!statement.step()) return@use null
            fun text(name: String): String? {
                val index = getColumnIndexOrThrow(statement, name)
                return if (statement.isNull(index)) null else statement.getText(index)
            }
            fun long(name: String): Long = statement.getLong(getColumnIndexOrThrow(statement, name))
            val finishedAt = getColumnIndexOrThrow(statement, "finishedAt")
            DownloadEntity(
                long("id"), text("url")!!, text("fileName")!!, text("mimeType"), text("localPath"),
                text("status")!!, long("bytesDownloaded"), long("totalBytes"), text("errorMessage"),
                text("referer"), text("userAgent"), long("createdAt"),
                if (statement.isNull(finishedAt)) null else statement.getLong(finishedAt),
                text("etag"), long("acceptRanges") != 0L, text("contentUri"),
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<DownloadEntity> =
        performSuspending(database, true, false, ActionDispatcher(24)) as List<DownloadEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun snapshot(): List<DownloadEntity> =
        performSuspending(database, true, false, ActionDispatcher(23)) as List<DownloadEntity>

    override suspend fun delete(id: Long) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM downloads WHERE id = ?").use { statement ->
                statement.bindLong(1, id)
                statement.step()
            }
        }
    }
}
