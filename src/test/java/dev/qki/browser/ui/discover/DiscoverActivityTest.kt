package dev.qki.browser.ui.discover

import android.os.Looper
import android.provider.Settings
import android.view.View
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DiscoverPreloader
import unnamed.SecureDnsPresets

/** The discover feed from the stand-in backend: the list, an article in the reader, a feed that cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class DiscoverActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        DiscoverPreloader.cachedResult = null
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-discover-1")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    @Test
    fun feedListsNewestArticlesAndOpensOneInReader() {
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        val list = activity.binding.recyclerArticles
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount) // one page of discover.json, newest first
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.readerOpen && shadowOf(activity.binding.readerWebview).lastLoadedUrl != null }
        assertEquals("https://mp.weixin.qq.com/s/third", shadowOf(activity.binding.readerWebview).lastLoadedUrl)
        assertEquals("Third article", activity.binding.readerToolbar.title)
        assertEquals(View.GONE, activity.binding.discoverListPanel.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, activity.binding.discoverListPanel.visibility)
    }

    @Test
    fun unreachableFeedShowsErrorThatRetries() {
        val port = server.origin().substringAfterLast(':').toInt()
        server.stop()
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        waitFor { activity.binding.textError.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.textEmpty.visibility)

        server = StubServer.start(port, Paths.get("stubs/data"))
        activity.binding.textError.performClick()
        waitFor { activity.binding.recyclerArticles.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, activity.binding.textError.visibility)
    }
}
