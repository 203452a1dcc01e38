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
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Long-press on an image of the page: the menu's "save image" downloads it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityLinkMenuTest {

    @Test
    fun longPressOnImageSavesIt() {
        val server = StubServer.start(0, Paths.get("stubs/data"))
        try {
            val looper = shadowOf(Looper.getMainLooper())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val initDeadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < initDeadline) {
                if (activity.isInitialized) break
                Thread.sleep(10)
                looper.idleFor(Duration.ofMillis(10))
            }
            activity.onSearchSubmit("example.com/page")
            val page = activity.currentWebView()!!
            val image = "http://localhost:" + server.origin().substringAfterLast(':') + "/files/sample.bin?n=image"
            shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image))
            // WebView hands a long press to its engine, which calls the listener.
            assertTrue(shadowOf(page).onLongClickListener.onLongClick(page))
            val menu = shadowOf(activity.application).latestPopupWindow.contentView
            assertEquals(View.GONE, menu.findViewById<View>(R.id.link_menu_open)!!.visibility)
            menu.findViewById<View>(R.id.link_menu_save_image)!!.performClick()
            val dao = (activity.application as BrowserApp).database.downloadDao()
            val doneDeadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < doneDeadline) {
                looper.idle()
                if (runBlocking { dao.getAll() }.any { it.url == image && it.status == "completed" }) return
                Thread.sleep(20)
            }
            fail(runBlocking { dao.getAll() }.toString())
        } finally {
            server.stop()
        }
    }
}
