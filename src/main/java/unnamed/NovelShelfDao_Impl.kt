/*
 * Implements the shelf queries through Room's performSuspending on the DAO's database. Reads
 * (getAll, get) run read-only without a transaction; each write (insert, insertAll, delete) runs
 * writable inside its own transaction.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.novel.NovelShelfEntity

class NovelShelfDao_Impl(database: RoomDatabase) : NovelShelfDao(database) {
    override suspend fun insert(entity: NovelShelfEntity) {
        performSuspending(database, false, true, ActionLambda(this, entity, 16))
    }

    /**
     * Because the whole list goes through one transactional block, a failure partway rolls back
     * the entities already written.
     */
    override suspend fun insertAll(entities: List<NovelShelfEntity>) {
        performSuspending(database, false, true, ActionLambda(this, entities, 17))
    }

    /**
     * Unchecked cast of the block's untyped result; a wrong element type would surface only where
     * the list is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<NovelShelfEntity> =
        performSuspending(database, true, false, ByteTransformer(22)) as List<NovelShelfEntity>

    /**
     * Null when no shelf row has this bookUrl and origin.
     */
    override suspend fun get(bookUrl: String, origin: String): NovelShelfEntity? =
        performSuspending(database, true, false, NovelDaoQuery(bookUrl, origin, 3)) as NovelShelfEntity?

    override suspend fun delete(bookUrl: String, origin: String) {
        performSuspending(database, false, true, NovelDaoQuery(bookUrl, origin, 2))
    }
}
