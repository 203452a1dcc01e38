/*
 * Room DAO contract for favourite tracks. FavoriteDao_Impl runs each suspend method against the
 * database.
 */
package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.music.MusicFavoriteEntity

/** Favourite tracks (`favorite` table of MusicDatabase). */
abstract class FavoriteDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(5)

    /**
     * FavoriteDao_Impl runs this inside a transaction, not read-only.
     */
    abstract suspend fun insert(entity: MusicFavoriteEntity)

    /** Newest first. */
    abstract suspend fun getAll(): List<MusicFavoriteEntity>

    abstract suspend fun count(trackKey: String): Int

    /**
     * Takes the same trackKey that count is asked about.
     */
    abstract suspend fun deleteById(trackKey: String)
}
