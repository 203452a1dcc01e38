/*
 * Opens DiscoverImagePreviewActivity on two StubServer file URLs at index 1 and waits until that
 * page's ZoomImageView holds a decoded bitmap. It then uses the long-press popup twice. Share must
 * start a chooser wrapping an image/png send intent whose stream URI belongs to the app's file
 * provider. Save must toast that a download started. DownloadCoordinator.activityHolder is cleared
 * first, so no activity from an earlier test is held.
 */
package dev.qki.browser.ui.discover

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.DownloadCoordinator
import unnamed.ZoomImageView

/** The article image viewer: the tapped image opens; its long-press menu shares the image file and saves it as a download. */
@RunWith(RobolectricTestRunner::class)
class DiscoverImagePreviewActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        DownloadCoordinator.activityHolder = null
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls with 10 ms of real sleep plus 10 ms of looper time per round and fails after 60 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Holds a finger on the image until the long-press menu shows, then taps the menu entry. */
    private fun longPressMenu(image: View, entry: Int) {
        // Only ACTION_DOWN is sent, at (20, 20) with equal down and event times, so the finger
        // stays down; idling one second of looper time passes the long-press timeout.
        val now = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The popup is looked up through the application shadow, which records the latest
        // PopupWindow shown.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView!!.findViewById<View>(entry)!!.performClick()
    }

    @Test
    fun opensTappedImageAndSharesOrSavesIt() {
        val photo = server.origin() + "/files/photo.png"
        // Index 1 selects the photo; the first entry, sample.bin, only fills position 0.
        val intent = DiscoverImagePreviewActivity.intent(RuntimeEnvironment.getApplication(), arrayListOf(server.origin() + "/files/sample.bin", photo), 1)
        val activity = Robolectric.buildActivity(DiscoverImagePreviewActivity::class.java, intent).setup().get()
        assertEquals(1, activity.binding.pager.currentItem)
        lateinit var image: ZoomImageView
        waitFor {
            // ViewPager2 keeps its pages in an internal RecyclerView, its first child, whose item
            // views are ZoomImageViews.
            val pages = activity.binding.pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            (pages.findViewHolderForAdapterPosition(1)?.itemView as? ZoomImageView)?.also { image = it }?.drawable is android.graphics.drawable.BitmapDrawable
        }

        longPressMenu(image, R.id.discover_image_menu_share)
        lateinit var chooser: Intent
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT; its type and stream are
        // checked below.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("dev.qki.browser.fileProvider", uri.authority)
        // Reading the first byte through the content resolver shows the provider URI opens the
        // saved image's bytes.
        assertEquals(0x89, activity.contentResolver.openInputStream(uri)!!.read())

        longPressMenu(image, R.id.discover_image_menu_save)
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.download_started) }
    }
}
