package dev.qki.browser.ui.music

import android.app.Notification
import android.app.NotificationManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import unnamed.CacheSingleton
import unnamed.LyricCache
import unnamed.MusicSyncer
import unnamed.SearchResultSaver
import unnamed.Conversation
import unnamed.PlaybackSnapshot
import com.google.android.material.chip.Chip
import java.nio.file.Files
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import unnamed.SecureDnsPresets
import unnamed.SeekBarListener
import unnamed.SongUtils

/** The music screen against the stand-in catalogue: search and paging, playback in the service, favorites, lyrics, lists, downloads. */
@RunWith(RobolectricTestRunner::class)
class MusicActivityTest {
    private lateinit var server: StubServer
    private lateinit var service: MusicPlaybackService

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        CacheSingleton.database = null
        SearchResultSaver.results = emptyList()
        // The player service of an earlier test is still bound: it stops and forgets its track.
        MusicSyncer.service?.run { playJob?.cancel(); player.stop(); playlist = emptyList(); playbackState.value = PlaybackSnapshot() }
        MusicSyncer.service = null // until this test's screen binds its own
        // The screen binds the playback service; Robolectric hands it the binder of a created service.
        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(MusicPlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlaybackService::class.java), service.onBind(Intent()))
    }

    /** The screens of this test; they close with it, so that a play they started cannot reach the next test's service. */
    private val screens = mutableListOf<ActivityController<MusicActivity>>()

    private fun launch(): MusicActivity = Robolectric.buildActivity(MusicActivity::class.java).setup().also { screens += it }.get()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        service.onDestroy() // its player and jobs stop with the test
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
        SecureDnsPresets.zones.set(null)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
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
        val activity = launch()
        val row = searchFirstRow(activity, "night owls")
        assertEquals(2, activity.binding.searchList.adapter!!.itemCount)
        assertEquals("Moonlight Road", row.findViewById<android.widget.TextView>(R.id.text_track_title)!!.text.toString())
        row.performClick()
        waitFor { shadowOf(activity.application).peekNextStartedService() != null }
        assertEquals(MusicPlaybackService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)
        waitFor { MusicSyncer.service === service }
        val svc = service
        waitFor { svc.playlist.isNotEmpty() }
        assertEquals("Moonlight Road", svc.playlist[svc.currentIndex].name)
    }

    @Test
    fun favoriteButtonSavesTheTrack() {
        val activity = launch()
        val row = searchFirstRow(activity, "稻香")
        row.findViewById<View>(R.id.button_track_favorite)!!.performClick()
        val repo = activity.viewModel.repository
        waitFor { runBlocking { repo.getFavorites() }.isNotEmpty() }
        assertEquals("稻香", runBlocking { repo.getFavorites() }.single().name)
    }

    /** Plays the first hit of [query] and gives the service once it plays. */
    private fun play(activity: MusicActivity, query: String): MusicPlaybackService {
        searchFirstRow(activity, query).performClick()
        waitFor { MusicSyncer.service === service && service.player.isPlaying }
        return service
    }

    @Test
    fun miniPlayerPausesSkipsAndGoesOnAtTrackEnd() {
        val activity = launch()
        val svc = play(activity, "night owls")
        // Robolectric's audio output takes data at once, so a track can end between two checks: the pause is
        // pressed while a track plays (between two tracks the button plays), and the player may be on the band's
        // second song. The buttons skip from the index the screen shows, once it shows the service's.
        waitFor {
            if (svc.player.isPlaying) activity.binding.playButton.performClick()
            !svc.player.isPlaying && !activity.playerState.isPlaying && activity.playerState.currentIndex == svc.currentIndex
        }
        val to = 1 - svc.currentIndex
        (if (to == 1) activity.binding.nextButton else activity.binding.prevButton).performClick()
        // Each song plays its own file (named by its key), not the file of the song before.
        val playsOwnFile = { svc.player.isPlaying && svc.currentFile?.name == SongUtils.dedupKey(svc.playlist[svc.currentIndex]) + ".audio" }
        waitFor { svc.currentIndex == to && playsOwnFile() }
        // The screen and the notification show the track that plays.
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        waitFor {
            val title = svc.playlist[svc.currentIndex].name
            activity.binding.trackTitle.text.toString() == title && notifications.allNotifications.last().extras.getString(Notification.EXTRA_TITLE) == title
        }
        // Dragging the seek bar to the end lets the track end; repeat mode ALL goes on to the other song.
        waitFor { activity.playerState.durationMs > 0 }
        val ending = svc.currentIndex
        activity.binding.seekBar.progress = 999
        SeekBarListener(activity).onStopTrackingTouch(activity.binding.seekBar)
        waitFor { svc.currentIndex != ending && playsOwnFile() }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        server.stop()
        val dir = Files.createTempDirectory("music")
        Paths.get("stubs/data").toFile().copyRecursively(dir.toFile(), true)
        val songs = (10..44).joinToString(",") { """{"id":"70$it","hash":"H$it","name":"Filler $it","singer":"Band","album":"A","albumId":"1","duration":61}""" }
        Files.writeString(dir.resolve("music/catalogue.json"), """{"songs":[$songs]}""")
        server = StubServer.start(0, dir)
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        val activity = launch()
        searchFirstRow(activity, "filler")
        val list = activity.binding.searchList
        assertEquals(30, list.adapter!!.itemCount)
        list.scrollBy(0, 100_000)
        waitFor { list.adapter!!.itemCount == 35 }
    }

    @Test
    fun nowPlayingSheetShowsTheLyrics() {
        val activity = launch()
        searchFirstRow(activity, "night owls").performClick()
        val track = activity.viewModel.uiState.value.hits.first() as Conversation
        // Until the click's queue is set up, the player state still holds the last test's track.
        waitFor { activity.currentKey == SongUtils.dedupKey(track) && activity.binding.miniPlayer.visibility == View.VISIBLE }
        activity.binding.miniPlayer.performClick()
        // Robolectric's audio output takes data at once, so the player may already have gone on to the next track;
        // the sheet follows the playing track. Each catalogue lyric begins with "name - singer".
        waitFor {
            val playing = activity.playerState.request
            val lines = activity.lyricAdapter.items
            playing != null && lines.size > 1 && lines.first() == "${playing.name} - ${playing.singer}"
        }
    }

    @Test
    fun downloadButtonKeepsAndDeletesTheTrack() {
        val activity = launch()
        val button = searchFirstRow(activity, "晴天").findViewById<View>(R.id.button_track_download)!!
        val state = activity.viewModel.uiState
        val track = state.value.hits.first() as Conversation
        val repo = activity.viewModel.repository
        button.performClick()
        assertEquals(activity.getString(R.string.music_download_started), ShadowToast.getTextOfLatestToast())
        waitFor { SongUtils.dedupKey(track) in state.value.downloadKeys }
        assertTrue(java.io.File(runBlocking { repo.findDownload(track) }!!.localPath).length() > 0)
        // Its lyrics are kept with it, in the files of the screen model's application (the first test's: the model factory is shared).
        waitFor { LyricCache.readCachedLyrics(activity.viewModel.app, track) != null }
        button.performClick()
        waitFor { SongUtils.dedupKey(track) !in state.value.downloadKeys }
        assertEquals(null, runBlocking { repo.findDownload(track) })
    }

    @Test
    fun historyTabListsAPlayedTrack() {
        val activity = launch()
        searchFirstRow(activity, "稻香").performClick()
        activity.binding.toolbar.menu.performIdentifierAction(3, 0)
        waitFor { activity.historyAdapter.itemCount > 0 }
        assertEquals(View.VISIBLE, activity.binding.historyScreen.visibility)
        assertEquals(View.GONE, activity.binding.searchScreen.visibility)
        assertEquals(activity.getString(R.string.music_menu_history), activity.binding.toolbar.title)
        assertEquals("稻香", (activity.viewModel.uiState.value.history.first() as Conversation).name)
    }

    @Test
    fun searchHistoryChipsSelectRemoveAndClear() {
        val activity = launch()
        val state = activity.viewModel.uiState
        for (q in listOf("稻香", "night owls")) {
            activity.binding.searchInput.setText(q)
            activity.binding.searchButton.performClick()
            // Each search is answered before the next starts (a later answer to an earlier search would replace the chip's results).
            waitFor { q in state.value.searchQueries && !state.value.searching && state.value.keyword == q && state.value.hits.isNotEmpty() }
        }
        activity.binding.searchInput.onFocusChangeListener.onFocusChange(activity.binding.searchInput, true)
        val chips = activity.binding.searchHistoryChips
        fun chip(text: String) = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.firstOrNull { it.text == text }
        chip("night owls")!!.performCloseIconClick()
        waitFor { "night owls" !in state.value.searchQueries && chip("night owls") == null }
        chip("稻香")!!.performClick()
        assertEquals("稻香", activity.binding.searchInput.text.toString())
        // The chip's query is searched again: its results replace the last search's ("night owls").
        waitFor { !state.value.searching && state.value.keyword == "稻香" && (state.value.hits.firstOrNull() as? Conversation)?.name == "稻香" }
        assertTrue((activity.binding.searchList.adapter?.itemCount ?: 0) > 0)
        activity.binding.searchHistoryClear.performClick()
        waitFor { state.value.searchQueries.isEmpty() }
    }

    @Test
    fun tooShortAudioIsReloadedTwiceThenRejected() {
        val activity = launch()
        // The catalogue's file lasts 61 s; a listed length of 5:00 marks it as a preview.
        val track = Conversation("稻香", "周杰伦", "kw", "410777", "魔杰座", "960511", "05:00", null, null, null, null, emptyList<Any>())
        MainScope().launch { MusicSyncer.prepareQueue(activity, track, listOf(track)) }
        waitFor { MusicSyncer.service?.playbackState?.value?.error != null }
        assertEquals(2, MusicSyncer.service!!.startOffset)
        assertEquals(activity.getString(R.string.music_play_error_resolve), MusicSyncer.service!!.playbackState.value.error)
    }

    @Test
    fun aPlayingTrackWithoutCoverGetsOne() {
        val activity = launch()
        val svc = play(activity, "稻香")
        waitFor { activity.playerState.request?.picUrl != null }
        assertTrue(activity.playerState.request!!.picUrl.endsWith("/music/cover/960511.jpg"))
        assertEquals(activity.playerState.request!!.picUrl, svc.playlist[svc.currentIndex].picUrl)
    }
}
