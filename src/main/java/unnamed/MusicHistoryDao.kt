package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.music.MusicHistoryEntity

/** Played tracks (`history` table of MusicDatabase). */
abstract class MusicHistoryDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(6)

    abstract suspend fun insert(entity: MusicHistoryEntity)

    /** The 50 most recently played, newest first. */
    abstract suspend fun getRecent(): List<MusicHistoryEntity>
}
