/*
 * Checks MusicRepository's favorites and download records as they are read back from the music
 * database in a Robolectric application. Before each test, the database kept in CacheSingleton is
 * set to null. Both tests use one fixed track whose source is wy and whose songmid is 228908.
 */
package unnamed

import dev.qki.browser.data.music.MusicFavoriteEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Favorites and downloads through the music database, as the repository reads them back. */
@RunWith(RobolectricTestRunner::class)
class MusicRepositoryTest {
    @Before
    fun freshDatabase() {
        CacheSingleton.database = null
    }

    /**
     * The fields are positional; the download test expects the source id wy_228908 from this
     * track.
     */
    private val track = Conversation("晴天", "周杰伦", "wy", "228908", "叶惠美", "", "01:04", "http://p/1.jpg", null, null, null, emptyList<TrackType>())

    @Test
    fun aFavoriteRoundTripsAsTheSameTrack() = runBlocking {
        val repo = MusicRepository(RuntimeEnvironment.getApplication())
        val key = SongUtils.dedupKey(track)
        // The favorite is written straight through the DAO with the track's JSON, and getFavorites
        // must rebuild a Conversation equal to the original.
        repo.database.favoriteDao().insert(
            MusicFavoriteEntity(key, track.source, track.songmid, track.name, track.singer, track.albumName, track.interval,
                track.picUrl, null, null, null, SongUtils.toJson(track).toString(), 1L)
        )
        assertEquals(listOf(track), repo.getFavorites())
        // Deleting uses the same dedupKey that served as the row's id.
        repo.database.favoriteDao().deleteById(key)
        assertTrue(repo.getFavorites().isEmpty())
    }

    @Test
    fun aDownloadWhoseFileIsGoneHasNoPathAndDeletingRemovesTheRow() = runBlocking {
        val repo = MusicRepository(RuntimeEnvironment.getApplication())
        // A real file is needed because the download path is reported only while the file exists.
        val file = java.io.File(RuntimeEnvironment.getApplication().filesDir, "wy_228908.audio").apply { writeText("x") }
        repo.saveDownload(track, file.path, 1L)
        assertEquals(setOf("wy_228908"), repo.getDownloadSourceIds())
        assertEquals(file, repo.getDownloadPath(track))
        // After the file is deleted, the path becomes null and the id leaves the source-id set.
        // The row itself stays until deleteDownloadFile, as getAllDownloadKeys shows.
        file.delete()
        assertEquals(null, repo.getDownloadPath(track))
        assertTrue(repo.getDownloadSourceIds().isEmpty())
        repo.deleteDownloadFile("wy_228908")
        assertTrue(repo.getAllDownloadKeys().isEmpty())
    }
}
