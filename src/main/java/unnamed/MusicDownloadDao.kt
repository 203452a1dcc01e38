/*
 * Room DAO contract for downloaded tracks keyed by trackKey. MusicDownloadDao_Impl runs each
 * method against the database held here.
 */
package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.music.MusicDownloadEntity

/** Downloaded tracks (`download` table of MusicDatabase). */
abstract class MusicDownloadDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(4)

    abstract suspend fun insert(entity: MusicDownloadEntity)

    /** Newest first. */
    abstract suspend fun getAll(): List<MusicDownloadEntity>

    /**
     * Null when no row has that key.
     */
    abstract suspend fun get(trackKey: String): MusicDownloadEntity?

    abstract suspend fun delete(trackKey: String)
}
