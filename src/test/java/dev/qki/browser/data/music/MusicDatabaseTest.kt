/*
 * Builds the music database through ContextBuilder and sends one row each through the favorite,
 * history and download DAOs. Each block inserts rows and reads them back through the DAO's
 * queries. The favorite and download blocks then delete the row and check that it is gone. Whole
 * entities are compared with assertEquals, and the copy call shows the entities are data classes.
 */
package dev.qki.browser.data.music

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ContextBuilder

/** The music database built as CacheSingleton.getDatabase builds it, written and read through its DAOs. */
@RunWith(RobolectricTestRunner::class)
class MusicDatabaseTest {
    @Test
    fun daosWriteAndReadBack() = runBlocking {
        val db = ContextBuilder(RuntimeEnvironment.getApplication(), 20).build()
        val favorite = MusicFavoriteEntity("kw:1", "kw", "1", "Song", "Singer", "Album", null, "img", null, "m", null, "{}", 5L)
        db.favoriteDao().insert(favorite)
        assertEquals(1, db.favoriteDao().count("kw:1"))
        assertEquals(listOf(favorite), db.favoriteDao().getAll())
        db.favoriteDao().deleteById("kw:1")
        assertEquals(0, db.favoriteDao().count("kw:1"))

        val older = MusicHistoryEntity("kg:2", "kg", "2", "Old", "S", "A", "3:00", null, "h", null, null, "{}", 1L)
        // copy keeps every field except the key and playedAt, so the two rows differ only in
        // trackKey and in time, 2L against 1L.
        val newer = older.copy(trackKey = "kg:3", playedAt = 2L)
        db.historyDao().insert(older)
        db.historyDao().insert(newer)
        // The expected order puts playedAt 2L before 1L, so getRecent returns the latest play
        // first.
        assertEquals(listOf(newer, older), db.historyDao().getRecent())

        val download = MusicDownloadEntity("wy:4", "wy", "4", "N", "S", "A", null, null, null, null, "c", "{}", "/m/4.mp3", 99L, 3L)
        db.downloadDao().insert(download)
        assertEquals(download, db.downloadDao().get("wy:4"))
        assertEquals(listOf(download), db.downloadDao().getAll())
        // After delete, get returns null for the same key rather than throwing.
        db.downloadDao().delete("wy:4")
        assertNull(db.downloadDao().get("wy:4"))
    }
}
