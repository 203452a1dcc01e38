/*
 * Tests MainActivity's update check against the StubServer. The first test posts a release to the
 * stub's update endpoint before start. It then expects a dialog naming that version and, after the
 * positive button, one DownloadManager request whose URL has the {self} placeholder replaced by
 * the stub's origin. The two menu tests find the check update button by its label and wait for the
 * toast, once with the server stopped and once with no newer release. idleUntil polls with 10 ms
 * of real time and 50 ms of looper time per round.
 */
package dev.qki.browser

import android.app.DownloadManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import dev.qki.browser.stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SecureDnsPresets

/** The update check: at start a newer release of the backend's feed is offered and downloaded; from the menu a failed check says so, and so does an installed latest version. */
@RunWith(RobolectricTestRunner::class)
class MainActivityUpdateTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        MainActivityTest().freshDatabase()
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
        SecureDnsPresets.zones.set(null)
    }

    private fun idleUntil(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            // The looper advances 50 ms per round, more than the real sleep, so delayed
            // main-thread tasks come due faster than wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun newerReleaseIsOfferedAtStartAndDownloaded() {
        // The release is stored on the stub through its own HTTP endpoint before the activity
        // starts, so the start-up check sees it.
        val post = URL(server.origin() + "/api/v1/app/update").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("""{"versionCode":51,"versionName":"1.1.16","apkUrl":"{self}/files/sample.bin","changelog":"Faster"}""".toByteArray()) }
        assertEquals(200, post.responseCode)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only an AndroidX AlertDialog ends the wait.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("1.1.16"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        idleUntil { downloads.requestCount == 1 }
        // The request URI must be the stub's origin followed by /files/sample.bin, the resolved
        // form of "{self}/files/sample.bin".
        assertEquals(server.origin() + "/files/sample.bin", shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun checkFromMenuReportsAnUnreachableFeed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Also waits for browserMenu, because the button is looked up inside menuPanel.
        idleUntil { activity.isInitialized && activity.browserMenu != null }
        // Stopped only after start-up, so only the check started from the menu meets an
        // unreachable feed.
        server.stop()
        // first throws NoSuchElementException if no button carries this label.
        val button = allViews(activity.binding.menuPanel).filterIsInstance<Button>().first { it.text == "check update" }
        button.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Update check failed") == true }
    }

    @Test
    fun checkFromMenuSaysTheInstalledVersionIsTheLatest() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.isInitialized && activity.browserMenu != null }
        val button = allViews(activity.binding.menuPanel).filterIsInstance<Button>().first { it.text == "check update" }
        button.performClick()
        // No release was posted in this test, so the installed version counts as the latest.
        idleUntil { ShadowToast.getTextOfLatestToast() == "You have the latest version" }
    }

    /**
     * Flattens the view tree depth-first, each view before its children, so buttons nested in
     * layouts are found.
     */
    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
