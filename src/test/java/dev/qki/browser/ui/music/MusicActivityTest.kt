package dev.qki.browser.ui.music

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CacheSingleton
import unnamed.MusicSyncer
import unnamed.SearchResultSaver

/** The music screen against the stand-in catalogue: search, play a hit, mark a hit as favorite. */
@RunWith(RobolectricTestRunner::class)
class MusicActivityTest {
    private lateinit var server: StubServer
    private lateinit var service: MusicPlaybackService

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        CacheSingleton.database = null
        SearchResultSaver.results = emptyList()
        // The screen binds the playback service; Robolectric hands it the binder of a created service.
        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(MusicPlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlaybackService::class.java), service.onBind(Intent()))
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

    /** Searches [query] with the search button and gives the first row once laid out. */
    private fun searchFirstRow(activity: MusicActivity, query: String): View {
        activity.binding.searchInput.setText(query)
        activity.binding.searchButton.performClick()
        val list: RecyclerView = activity.binding.searchList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun searchListsTheCatalogueAndARowPlaysInTheService() {
        val activity = Robolectric.buildActivity(MusicActivity::class.java).setup().get()
        val row = searchFirstRow(activity, "night owls")
        assertEquals(2, activity.binding.searchList.adapter!!.itemCount)
        assertEquals("Moonlight Road", row.findViewById<android.widget.TextView>(R.id.text_track_title)!!.text.toString())
        row.performClick()
        waitFor { shadowOf(activity.application).peekNextStartedService() != null }
        assertEquals(MusicPlaybackService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)
        val svc = MusicSyncer.service!!
        waitFor { svc.playlist.isNotEmpty() }
        assertEquals("Moonlight Road", svc.playlist[svc.currentIndex].name)
    }

    @Test
    fun favoriteButtonSavesTheTrack() {
        val activity = Robolectric.buildActivity(MusicActivity::class.java).setup().get()
        val row = searchFirstRow(activity, "稻香")
        row.findViewById<View>(R.id.button_track_favorite)!!.performClick()
        val repo = activity.viewModel.repository
        waitFor { runBlocking { repo.getFavorites() }.isNotEmpty() }
        assertEquals("稻香", runBlocking { repo.getFavorites() }.single().name)
    }
}
