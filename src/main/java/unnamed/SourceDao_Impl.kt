/*
 * Runs each SourceDao call through Room's performSuspending on the inherited database: insert and
 * delete as writes in a transaction, and getAll and getEnabled as read-only queries whose untyped
 * result is cast to an entity list.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.novel.NovelSourceEntity

class SourceDao_Impl(database: RoomDatabase) : SourceDao(database) {
    override suspend fun insert(entity: NovelSourceEntity) {
        // Room hands the connection in as it, and the adapter from SourceDao writes the entity
        // over it.
        performSuspending(database, false, true) { insertAdapter.insert(it, entity) }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<NovelSourceEntity> =
        performSuspending(database, true, false, ByteTransformer(23)) as List<NovelSourceEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getEnabled(): List<NovelSourceEntity> =
        performSuspending(database, true, false, ByteTransformer(24)) as List<NovelSourceEntity>

    override suspend fun delete(sourceUrl: String) {
        performSuspending(database, false, true, DaoOperation(sourceUrl, 9))
    }
}
