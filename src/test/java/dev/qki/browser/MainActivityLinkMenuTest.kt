/*
 * Checks MainActivity's long-press popups under Robolectric. On a page image, the menu hides the
 * open entry, and its save entry leads to a completed download row. On a home site tile, the
 * background, edit, sort and delete entries act on that site. Both tests poll by sleeping real
 * time and advancing the main looper, with 60-second limits. The image test starts its own
 * StubServer and stops it in finally, even when an assertion fails.
 */
package dev.qki.browser

import android.os.Looper
import android.view.View
import android.webkit.WebView
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import dev.qki.browser.ui.EditHomeSiteActivity
import unnamed.ShortcutManager2
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Long-press menus: on an image of the page, "save image" downloads it; on a home site tile, its actions. */
@RunWith(RobolectricTestRunner::class)
class MainActivityLinkMenuTest {

    @Test
    fun longPressOnImageSavesIt() {
        val server = StubServer.start(0, Paths.get("stubs/data"))
        try {
            val looper = shadowOf(Looper.getMainLooper())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Waits up to 60 s for isInitialized but does not fail on timeout; a later step fails
            // instead.
            val initDeadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < initDeadline) {
                if (activity.isInitialized) break
                Thread.sleep(10)
                looper.idleFor(Duration.ofMillis(10))
            }
            // Loads a page so the current tab has a WebView to hit-test.
            activity.onSearchSubmit("example.com/page")
            val page = activity.currentWebView()!!
            // The URL is rebuilt on localhost with only the stub server's port, so the saved file
            // comes from the stub's sample file.
            val image = "http://localhost:" + server.origin().substringAfterLast(':') + "/files/sample.bin?n=image"
            // Robolectric's WebView returns this hit-test result, so the long press is treated as
            // one on an image.
            shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image))
            // WebView hands a long press to its engine, which calls the listener.
            assertTrue(shadowOf(page).onLongClickListener.onLongClick(page))
            // The menu is a PopupWindow, and Robolectric keeps the latest one shown on the
            // application.
            val menu = shadowOf(activity.application).latestPopupWindow.contentView
            assertEquals(View.GONE, menu.findViewById<View>(R.id.link_menu_open)!!.visibility)
            menu.findViewById<View>(R.id.link_menu_save_image)!!.performClick()
            val dao = (activity.application as BrowserApp).database.downloadDao()
            val doneDeadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < doneDeadline) {
                // idle() runs pending main-looper tasks without moving the clock. The download
                // rows are then read back from Room.
                looper.idle()
                // Returning ends the test as a pass once a row for this URL has status completed.
                if (runBlocking { dao.getAll() }.any { it.url == image && it.status == "completed" }) return
                Thread.sleep(20)
            }
            // On timeout, the failure message lists every download row.
            fail(runBlocking { dao.getAll() }.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun homeTileMenuOpensEditsReordersAndDeletesTheSite() {
        // The shortcuts file is written before the activity is built, so the home grid loads this
        // single site.
        val file = ShortcutManager2.shortcutsFile(RuntimeEnvironment.getApplication())
        file.parentFile!!.mkdirs()
        file.writeText("""[{"title":"Site","url":"https://site.example/"}]""")
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each call waits until the tile at adapter position 4, where the seeded site appears, is
        // laid out. It then long-presses the tile and clicks the popup entry with the given id.
        fun choose(id: Int) {
            val deadline = System.currentTimeMillis() + 60_000
            while (activity.binding.tabGrid.findViewHolderForAdapterPosition(4)?.itemView?.isLaidOut != true) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                Thread.sleep(10)
                looper.idleFor(Duration.ofMillis(10))
            }
            assertTrue(activity.binding.tabGrid.findViewHolderForAdapterPosition(4)!!.itemView.performLongClick())
            shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(id)!!.performClick()
        }
        choose(R.id.home_menu_background)
        // Non-http tabs are filtered out, so only the site opened in the background is compared.
        assertEquals(listOf("https://site.example/"), activity.session.tabList().map { it.url }.filter { it.startsWith("http") })
        choose(R.id.home_menu_edit)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditHomeSiteActivity::class.java.name, edit.component!!.className)
        assertEquals("edit", edit.getStringExtra(EditHomeSiteActivity.EXTRA_MODE))
        assertEquals("https://site.example/", edit.getStringExtra(EditHomeSiteActivity.EXTRA_URL))
        choose(R.id.home_menu_sort)
        // Sort puts the data source into editing mode.
        assertTrue(activity.dataSource!!.editing)
        // Editing is turned off again so the delete step starts from the normal state.
        activity.dataSource!!.editing = false
        choose(R.id.home_menu_delete)
        // Deleting the only seeded site leaves defaultItems empty.
        assertTrue(activity.defaultItems.isEmpty())
    }
}
