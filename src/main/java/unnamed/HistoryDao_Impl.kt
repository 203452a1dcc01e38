/*
 * Room implementation of the history DAO: each method runs its work through performSuspending on
 * the database given to HistoryDao. Insert casts the block's result to Long, the new row id.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.HistoryEntity

class HistoryDao_Impl(database: RoomDatabase) : HistoryDao(database) {
    override suspend fun insert(entity: HistoryEntity): Long =
        performSuspending(database, false, true, ActionLambda(this, entity, 7)) as Long

    override suspend fun clear() {
        performSuspending(database, false, true, ByteTransformer(0))
    }

    override suspend fun delete(id: Long) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM history WHERE id = ?")
            try {
                statement.bindLong(1, id)
                statement.step()
            } finally {
                // Closing in finally releases the statement even when bind or step throws.
                statement.close()
            }
        }
    }
}
