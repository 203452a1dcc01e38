/*
 * Implements FavoriteDao by passing each call to Room's performSuspending together with a small
 * operation object. Reads run read-only and outside a transaction, and writes run the other way
 * round. Each result is cast to the type the method declares.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.music.MusicFavoriteEntity

class FavoriteDao_Impl(database: RoomDatabase) : FavoriteDao(database) {
    override suspend fun insert(entity: MusicFavoriteEntity) {
        performSuspending(database, false, true, ActionLambda(this, entity, 12))
    }

    /**
     * The unchecked cast depends on the ByteTransformer operation returning a list of entities.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<MusicFavoriteEntity> =
        performSuspending(database, true, false, ByteTransformer(12)) as List<MusicFavoriteEntity>

    override suspend fun count(trackKey: String): Int =
        performSuspending(database, true, false, DaoOperation(trackKey, 5)) as Int

    override suspend fun deleteById(trackKey: String) {
        // Uses the same DaoOperation class as count, told apart only by its kind number.
        performSuspending(database, false, true, DaoOperation(trackKey, 6))
    }
}
