/*
 * Implements the history queries by handing each one to Room's performSuspending on the DAO's
 * database. Reads (getRecent, get) run read-only outside a transaction; writes (insert, delete)
 * run writable inside one.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.novel.NovelHistoryEntity

class NovelHistoryDao_Impl(database: RoomDatabase) : NovelHistoryDao(database) {
    override suspend fun insert(entity: NovelHistoryEntity) {
        performSuspending(database, false, true, ActionLambda(this, entity, 15))
    }

    /**
     * Unchecked because the block returns an untyped value; a wrong element type would fail only
     * where the list is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecent(): List<NovelHistoryEntity> =
        performSuspending(database, true, false, ByteTransformer(21)) as List<NovelHistoryEntity>

    /**
     * Null when no row has this bookUrl and origin.
     */
    override suspend fun get(bookUrl: String, origin: String): NovelHistoryEntity? =
        performSuspending(database, true, false, NovelDaoQuery(bookUrl, origin, 0)) as NovelHistoryEntity?

    override suspend fun delete(bookUrl: String, origin: String) {
        // Deleting a key with no row changes nothing and does not throw here.
        performSuspending(database, false, true, NovelDaoQuery(bookUrl, origin, 1))
    }
}
