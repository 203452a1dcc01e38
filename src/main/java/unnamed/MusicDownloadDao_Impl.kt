/*
 * Implements each download query by passing a statement block to Room's performSuspending. Reads
 * run read-only and outside a transaction; writes run inside one.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.music.MusicDownloadEntity

class MusicDownloadDao_Impl(database: RoomDatabase) : MusicDownloadDao(database) {
    override suspend fun insert(entity: MusicDownloadEntity) {
        performSuspending(database, false, true, ActionLambda(this, entity, 11))
    }

    /**
     * performSuspending's result is untyped here, so each read casts it to the DAO's declared
     * return type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<MusicDownloadEntity> =
        performSuspending(database, true, false, ByteTransformer(11)) as List<MusicDownloadEntity>

    override suspend fun get(trackKey: String): MusicDownloadEntity? =
        performSuspending(database, true, false, DaoOperation(trackKey, 3)) as MusicDownloadEntity?

    override suspend fun delete(trackKey: String) {
        performSuspending(database, false, true, DaoOperation(trackKey, 4))
    }
}
