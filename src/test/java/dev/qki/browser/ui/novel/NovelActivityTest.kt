package dev.qki.browser.ui.novel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.qki.browser.data.novel.NovelDatabase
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
import org.robolectric.shadows.ShadowToast
import unnamed.NovelScreen
import unnamed.NovelSourceRepository

/** The novel screen with one imported book source on the stand-in server's book site. */
@RunWith(RobolectricTestRunner::class)
class NovelActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        val app = RuntimeEnvironment.getApplication()
        NovelDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("novel.db")
        val source = """{"bookSourceUrl":"${server.origin()}","bookSourceName":"测试站","searchUrl":"/novel/search?q={{key}}",
            "ruleSearch":{"bookList":"$.books[*]","name":"$.name","author":"$.author","bookUrl":"$.url"},
            "ruleBookInfo":{"name":"$.name","author":"$.author","intro":"$.intro","tocUrl":"$.toc"},
            "ruleToc":{"chapterList":"$.chapters[*]","chapterName":"$.title","chapterUrl":"$.url"},
            "ruleContent":{"content":"$.text"}}"""
        runBlocking { NovelSourceRepository(app, NovelDatabase.getInstance(app)).importSources(source) }
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Taps row [index] of the screen's list once it shows [count] rows; gives the row's text. */
    private fun tapRow(list: RecyclerView, count: Int, index: Int): String {
        waitFor { list.adapter!!.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView as TextView
        row.performClick()
        return row.text.toString()
    }

    @Test
    fun searchOpenContentsReadAndShelve() {
        val activity = Robolectric.buildActivity(NovelActivity::class.java).setup().get()
        val b = activity.binding
        val state = activity.viewModel.uiState
        b.searchInput.setText("山海")
        b.searchButton.performClick()
        assertEquals("山海行记", tapRow(b.list, 1, 0).lines().first())
        waitFor { state.value.screen == NovelScreen.DETAIL && state.value.chapters.size == 2 }
        assertEquals("山海行记", b.detailTitle.text.toString())
        b.detailToc.performClick()
        assertEquals("第二章 渡河", tapRow(b.list, 2, 1))
        waitFor { state.value.screen == NovelScreen.READER && state.value.content.isNotEmpty() }
        assertEquals("河水很急，船家说要等到午后。", state.value.content.joinToString("").trim())
        activity.onBackPressedDispatcher.onBackPressed()
        b.detailShelf.performClick()
        val shelf = NovelDatabase.getInstance(activity).shelfDao()
        waitFor { runBlocking { shelf.getAll() }.isNotEmpty() }
        assertEquals("山海行记", runBlocking { shelf.getAll() }.single().name)
    }

    @Test
    fun aBookTheSiteCannotServeOpensEmptyWithANotice() {
        val activity = Robolectric.buildActivity(NovelActivity::class.java).setup().get()
        activity.binding.searchInput.setText("Harbour")
        activity.binding.searchButton.performClick()
        waitFor { activity.binding.list.adapter!!.itemCount == 1 }
        server.stop()
        tapRow(activity.binding.list, 1, 0)
        waitFor { activity.viewModel.uiState.value.screen == NovelScreen.DETAIL && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(false, activity.binding.detailRead.isEnabled)
    }
}
