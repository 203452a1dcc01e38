/*
 * Runs downloads against a StubServer that serves files from stubs/data, then checks the row the
 * download DAO keeps, the bytes written through the content resolver, the service's foreground
 * notification and recovery at start. Each download test first calls published(), which routes the
 * engine's first MediaStore insert into an in-memory stream. It then polls awaitFinished, which
 * idles the main looper and re-reads the rows until the row for the link leaves queued and
 * running. The server starts on port 0 before each test and stops after it.
 */
package unnamed

import android.app.Notification
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.download.DownloadService
import dev.qki.browser.stub.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Downloads from the stand-in server through the coordinator, the transfer and the recovery at start. */
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    private lateinit var server: StubServer
    /**
     * Read from Robolectric's application on each access and cast to BrowserApp to reach its
     * database, so every use sees the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BrowserApp
    private val dao get() = app.database.downloadDao()
    /**
     * Read relative to the working directory; these are the expected bytes for every check of
     * sample.bin.
     */
    private val payload = Files.readAllBytes(Paths.get("stubs/data/files/sample.bin"))

    @Before
    fun start() {
        // Port 0 lets the server take any free port; url() reads the real port back from origin().
        server = StubServer.start(0, Paths.get("stubs/data"))
    }

    @After
    fun stop() = server.stop()

    private fun url(path: String) = "http://localhost:" + server.origin().substringAfterLast(':') + path

    /** What the engine publishes to MediaStore Downloads (the first insert of the test). */
    private fun published(): ByteArrayOutputStream {
        val out = ByteArrayOutputStream()
        // With the counter at 0, the next insert is given id 1, which is the URI registered on the
        // next line and the contentUri the tests expect.
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(0)
        // The engine's writes to that exact URI land in out; a stream opened on any other URI
        // would leave out empty.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), out)
        return out
    }

    /** Runs the main looper until the row of [url] is no longer queued or running. */
    private fun awaitFinished(url: String): DownloadEntity {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            // Runs the tasks queued on the main looper, so work the engine posts there moves
            // forward between polls.
            shadowOf(Looper.getMainLooper()).idle()
            // Looks the row up by URL because startDownload hands back no id; the first match
            // wins.
            val row = runBlocking { dao.getAll() }.firstOrNull { it.url == url }
            // Any status other than queued or running counts as finished, failures included, so
            // each test asserts the status itself.
            if (row != null && row.status != "queued" && row.status != "running") return row
            if (System.currentTimeMillis() > deadline) throw AssertionError("download not finished: $row")
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadFollowsRedirectAndFinishesRow() {
        val out = published()
        // The link goes through the server's /redirect path, yet the row keeps this original link,
        // which is why awaitFinished searches by it.
        val link = url("/redirect?to=/files/sample.bin")
        DownloadCoordinator.startDownload(app, link, userInitiated = true)
        val row = awaitFinished(link)
        assertEquals("completed", row.status)
        assertEquals(payload.size.toLong(), row.bytesDownloaded)
        assertEquals("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1", row.contentUri)
        assertArrayEquals(payload, out.toByteArray())
    }

    @Test
    fun resumeRequestsOnlyTheRestOfTheFile() {
        val out = published()
        val part = File(DownloadCoordinator.getDownloadDir(app), "sample.bin")
        // The 40 'x' bytes differ from the payload, so the final output shows whether the first 40
        // bytes were kept or fetched again.
        val onDisk = ByteArray(40) { 'x'.code.toByte() }
        part.writeBytes(onDisk)
        val link = url("/files/sample.bin")
        val id = runBlocking {
            // A paused row with 40 bytes done and acceptRanges true, pointing at the partial file,
            // is the state a ranged resume starts from.
            dao.insert(
                DownloadEntity(url = link, fileName = part.name, localPath = part.path, status = "paused",
                    bytesDownloaded = 40, totalBytes = payload.size.toLong(), acceptRanges = true, createdAt = System.currentTimeMillis()),
            )
        }
        runBlocking { RequeueDownloadSuspendLambda(id, false, app).invoke(this) }
        assertEquals("completed", awaitFinished(link).status)
        // The 40 bytes on disk stay: only bytes 40- came, as a 206 part.
        assertArrayEquals(onDisk + payload.copyOfRange(40, payload.size), out.toByteArray())
    }

    @Test
    fun contentDispositionGivesTheFileType() {
        // Called only to set up the resolver so the insert has a stream; the output is not
        // checked.
        published()
        val link = url("/files/sample.bin?name=notes.txt")
        DownloadCoordinator.startDownload(app, link, userInitiated = true)
        val row = awaitFinished(link)
        assertEquals("completed", row.status)
        // The expected name keeps "sample" from the URL path and takes only ".txt" from the
        // notes.txt name.
        assertEquals("sample.txt", row.fileName)
    }

    @Test
    fun serviceShowsLiveProgressUntilNoJobIsLeft() {
        // The coordinator's maps are shared and outlive a test, so they are emptied before the
        // single fake entry -1 is added.
        DownloadCoordinator.jobs.clear()
        DownloadCoordinator.completedIds.clear()
        // A fresh Job is still active, so the service sees one job left.
        DownloadCoordinator.jobs[-1L] = Job()
        DownloadCoordinator.completedIds[-1L] = LiveProgress("movie.mp4", 250, 1000)
        val service = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1).get()
        val shown = shadowOf(service).lastForegroundNotification.extras
        assertEquals("movie.mp4", shown.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The progress extra is the 250 given, not a percentage of the 1000.
        assertEquals(250, shown.getInt(Notification.EXTRA_PROGRESS))
        DownloadCoordinator.jobs.clear()
        // With jobs now empty, a second start command with startId 2 makes the service stop
        // itself.
        service.onStartCommand(null, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun recoveryAtStartPausesInterruptedRow() {
        val id = runBlocking {
            // createdAt is one millisecond before DownloadCoordinator.startTime, so this running
            // row dates from before the current start.
            dao.insert(DownloadEntity(url = url("/files/sample.bin"), fileName = "sample.bin", status = "running", createdAt = DownloadCoordinator.startTime - 1))
        }
        runBlocking { PausedDownloadRecoverer.recover(app) }
        val row = runBlocking { dao.getById(id) }!!
        assertEquals("paused", row.status)
        assertEquals(app.getString(R.string.download_interrupted), row.errorMessage)
    }
}
