/*
 * Runs the history insert as a write inside a transaction and the recent-tracks read as a
 * read-only call, both through performSuspending.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.music.MusicHistoryEntity

class MusicHistoryDao_Impl(database: RoomDatabase) : MusicHistoryDao(database) {
    override suspend fun insert(entity: MusicHistoryEntity) {
        performSuspending(database, false, true, ActionLambda(this, entity, 13))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecent(): List<MusicHistoryEntity> =
        performSuspending(database, true, false, ByteTransformer(13)) as List<MusicHistoryEntity>
}
