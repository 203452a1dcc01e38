/*
 * Runs BackgroundTask as the update check against the StubServer feed at /api/v1/app/update. The
 * feed's release first matches the installed one, giving UP_TO_DATE. After release JSON is POSTed
 * to the same path, the same check returns UpdateAvailable with that release.
 */
package unnamed

import android.app.Activity
import dev.qki.browser.stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The update check reads the release JSON of the stand-in feed: the installed version is up to date, a newer one is offered. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
    }

    @After
    fun stop() = server.stop()

    /**
     * BackgroundTask is built with the activity, the feed URL, null and 0, cast unchecked to a
     * suspend lambda, and invoked inside runBlocking.
     */
    private fun check(activity: Activity): Any? = runBlocking {
        @Suppress("UNCHECKED_CAST")
        (BackgroundTask(activity, server.origin() + "/api/v1/app/update", null, 0) as suspend CoroutineScope.() -> Any?)(this)
    }

    @Test
    fun installedReleaseIsUpToDateAndANewerOneIsOffered() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(UpdateStatus.UP_TO_DATE, check(activity))
        val post = URL(server.origin() + "/api/v1/app/update").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        // The apkUrl carries {self}, and the later assertion shows the server expands it to its
        // origin.
        post.outputStream.use { it.write("""{"versionCode":51,"versionName":"1.1.16","apkUrl":"{self}/files/sample.bin"}""".toByteArray()) }
        // A 200 reply confirms the server accepted the new release before the check runs again.
        assertEquals(200, post.responseCode)
        val info = (check(activity) as UpdateAvailable).info
        assertEquals("1.1.16", info.versionName)
        assertEquals(server.origin() + "/files/sample.bin", info.apkUrl)
    }
}
