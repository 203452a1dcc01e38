/*
 * Implements the bookmark DAO through Room's performSuspending, with flags chosen per call: the
 * read runs read-only outside a transaction, while the insert and both deletes run as writable
 * transactions. The SQL bodies live in the action objects passed in.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.BookmarkEntity

class BookmarkDao_Impl(database: RoomDatabase) : BookmarkDao(database) {
    override suspend fun insert(entity: BookmarkEntity) {
        performSuspending(database, false, true, ActionLambda(this, entity, 1))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<BookmarkEntity> =
        performSuspending(database, true, false, ActionDispatcher(6)) as List<BookmarkEntity>

    override suspend fun delete(url: String) {
        performSuspending(database, false, true, DaoOperation(url, 1))
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true, ActionDispatcher(7))
    }
}
