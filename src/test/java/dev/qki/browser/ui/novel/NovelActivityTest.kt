/*
 * Drives NovelActivity under Robolectric against a local StubServer that serves a book site from
 * stubs/data, covering search, detail, table of contents, reader, shelf, history, offline cache,
 * source management, source change and local file import. Before each test, start() launches the
 * server on a free port, wipes the NovelDatabase singleton and novel.db, and imports one JSON book
 * source whose rules read the server's replies. Tests tap views and then poll the view model's
 * uiState through waitFor, which lets background work finish and runs the main looper. The helpers
 * build on each other: search waits for the source to load, openBook searches and waits for the
 * detail screen with two chapters, and read needs openBook first.
 */
package dev.qki.browser.ui.novel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
import android.widget.PopupMenu
import androidx.datastore.preferences.core.edit
import dev.qki.browser.R
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import io.legado.app.data.entities.SearchBook
import unnamed.ReaderSettingsStore
import unnamed.TurnMode
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.qki.browser.data.novel.NovelDatabase
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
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
import unnamed.NovelCacheStore
import unnamed.NovelScreen
import unnamed.NovelSourceRepository

/** The novel screen with one imported book source on the stand-in server's book site. */
@RunWith(RobolectricTestRunner::class)
class NovelActivityTest {
    /**
     * Started again before each test; origin() gives the base URL the source is built on.
     */
    private lateinit var server: StubServer
    /**
     * Kept so changingSourceKeepsTheChapter can derive a second source from the same rules.
     */
    private lateinit var source: String

    @Before
    fun start() {
        // Port 0 lets the server pick any free port, so tests never clash on a fixed one.
        server = StubServer.start(0, Paths.get("stubs/data"))
        val app = RuntimeEnvironment.getApplication()
        // Clears the private static field instance through reflection, so getInstance opens a
        // fresh database after novel.db is deleted instead of keeping the previous test's handle
        // with its shelf and sources.
        NovelDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("novel.db")
        io.legado.app.utils.appCtx = app // the engine keeps the first test's application
        // The rules are JSONPath expressions over the server's JSON replies; {{key}} in searchUrl
        // takes the query, and book and toc URLs are read from the replies themselves.
        source = """{"bookSourceUrl":"${server.origin()}","bookSourceName":"测试站","searchUrl":"/novel/search?q={{key}}",
            "ruleSearch":{"bookList":"$.books[*]","name":"$.name","author":"$.author","bookUrl":"$.url"},
            "ruleBookInfo":{"name":"$.name","author":"$.author","intro":"$.intro","tocUrl":"$.toc"},
            "ruleToc":{"chapterList":"$.chapters[*]","chapterName":"$.title","chapterUrl":"$.url"},
            "ruleContent":{"content":"$.text"}}"""
        // Imported before any activity starts, so each launched screen loads exactly this source.
        runBlocking { NovelSourceRepository(app, NovelDatabase.getInstance(app)).importSources(source) }
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 60 seconds, failing through check with "timed out"; each pass sleeps 10 ms
     * of real time so background threads progress, then runs 10 ms of main-looper tasks so their
     * posted UI updates land.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** Row [index] of the screen's list once it shows [count] rows. */
    private fun row(list: RecyclerView, count: Int, index: Int): TextView {
        // The adapter may still be filling, so the row count is awaited before binding.
        waitFor { list.adapter!!.itemCount == count }
        // Robolectric does not lay views out by itself; measuring and laying out at 1080x1920
        // binds the visible view holders, without which findViewHolderForAdapterPosition gives
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The cast holds for every list used here because their item views are TextViews or
        // subclasses such as CheckBox.
        return list.findViewHolderForAdapterPosition(index)!!.itemView as TextView
    }

    /** Taps row [index] of the screen's list once it shows [count] rows; gives the row's text. */
    private fun tapRow(list: RecyclerView, count: Int, index: Int): String = row(list, count, index).also { it.performClick() }.text.toString()

    /**
     * setup() takes the activity through create, start and resume.
     */
    private fun launch(): NovelActivity = Robolectric.buildActivity(NovelActivity::class.java).setup().get()

    /** Searches [query] once the screen has loaded the imported source (a search before that finds nothing). */
    private fun search(a: NovelActivity, query: String) {
        // The source list loads asynchronously, so a search sent before it arrives would run
        // against no sources.
        waitFor { a.viewModel.bookSources.isNotEmpty() }
        a.binding.searchInput.setText(query)
        a.binding.searchButton.performClick()
    }

    /** Searches the first book of the site and opens its detail page. */
    private fun openBook(a: NovelActivity) {
        // This query matches one book on the site, so the list shows a single row.
        search(a, "山海")
        tapRow(a.binding.list, 1, 0)
        // Both conditions are needed: the screen can switch to DETAIL before the two chapters have
        // arrived.
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.DETAIL && a.viewModel.uiState.value.chapters.size == 2 }
    }

    /** Opens the reader at the book's first chapter. */
    private fun read(a: NovelActivity) {
        a.binding.detailRead.performClick()
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.READER && a.viewModel.uiState.value.content.isNotEmpty() }
    }

    /** Answers the file picker the screen started with [file]. */
    private fun pick(a: NovelActivity, file: File) {
        // Takes the intent the screen started for a result and replies RESULT_OK with a file Uri,
        // as a document picker would.
        val started = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun searchOpenContentsReadAndShelve() {
        val activity = Robolectric.buildActivity(NovelActivity::class.java).setup().get()
        val b = activity.binding
        val state = activity.viewModel.uiState
        search(activity, "山海")
        // A result row holds several lines of text; the first is the book's name.
        assertEquals("山海行记", tapRow(b.list, 1, 0).lines().first())
        waitFor { state.value.screen == NovelScreen.DETAIL && state.value.chapters.size == 2 }
        assertEquals("山海行记", b.detailTitle.text.toString())
        b.detailToc.performClick()
        // The second row of the table of contents is the second chapter; tapping it opens the
        // reader there.
        assertEquals("第二章 渡河", tapRow(b.list, 2, 1))
        waitFor { state.value.screen == NovelScreen.READER && state.value.content.isNotEmpty() }
        // content is a list of text pieces; joined and trimmed it gives the chapter's text.
        assertEquals("河水很急，船家说要等到午后。", state.value.content.joinToString("").trim())
        // Back from the reader returns to the detail page, where the shelf button is.
        activity.onBackPressedDispatcher.onBackPressed()
        b.detailShelf.performClick()
        val shelf = NovelDatabase.getInstance(activity).shelfDao()
        // The shelf is written on a background thread, so the DAO is polled until a row appears.
        waitFor { runBlocking { shelf.getAll() }.isNotEmpty() }
        assertEquals("山海行记", runBlocking { shelf.getAll() }.single().name)
    }

    @Test
    fun aBookTheSiteCannotServeOpensEmptyWithANotice() {
        val activity = Robolectric.buildActivity(NovelActivity::class.java).setup().get()
        search(activity, "Harbour")
        waitFor { activity.binding.list.adapter!!.itemCount == 1 }
        server.stop()
        tapRow(activity.binding.list, 1, 0)
        waitFor { activity.viewModel.uiState.value.screen == NovelScreen.DETAIL && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(false, activity.binding.detailRead.isEnabled)
    }

    @Test
    fun fontSizeLineSpacingAndTurnModeAreAppliedAndKept() {
        // Clears stored reader settings so the values checked below come only from the three
        // presses in this test, not from an earlier test's saves.
        runBlocking { ReaderSettingsStore(RuntimeEnvironment.getApplication()).datastore1.edit { it.clear() } }
        val a = launch()
        openBook(a)
        read(a)
        a.binding.fontLarger.performClick()
        a.binding.lineSpacing.performClick()
        a.binding.turnMode.performClick()
        assertEquals(TurnMode.VERTICAL, a.viewModel.uiState.value.turnMode)
        // The controller applies the values asynchronously, so they are awaited before the
        // reader's rows are measured.
        waitFor { a.controller.fontSp == 20 && a.controller.lineSpacing == 1.7f }
        val line = row(a.binding.reader, 2, 0)
        // textSize is in pixels, so 20 sp is expected as 20 times scaledDensity; for example a
        // scaledDensity of 2.0 gives 40 px.
        assertEquals(20 * a.resources.displayMetrics.scaledDensity, line.textSize, 0.01f)
        assertEquals(1.7f, line.lineSpacingMultiplier)
        // The three choices are saved on background threads; the next screen opens once they are stored.
        val store = ReaderSettingsStore(RuntimeEnvironment.getApplication())
        waitFor { runBlocking { store.loadSettings() }.run { fontSize == 20 && lineSpacing == 1.7f && turnMode == TurnMode.VERTICAL } }
        // A second activity must restore all three choices from the store when it starts.
        val again = launch()
        waitFor { again.viewModel.uiState.value.run { fontSp == 20 && lineSpacing == 1.7f && turnMode == TurnMode.VERTICAL } }
    }

    @Test
    fun aReadBookIsInHistoryAndReopens() {
        val a = launch()
        openBook(a)
        read(a)
        // Back from the reader leaves the detail page, from which the history list is opened.
        a.onBackPressedDispatcher.onBackPressed()
        a.binding.historyButton.performClick()
        // Tapping the history row opens the reader directly rather than the detail page.
        assertEquals("山海行记", tapRow(a.binding.list, 1, 0).lines().first())
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.READER && a.viewModel.uiState.value.content.isNotEmpty() }
    }

    @Test
    fun aDownloadedShelfBookReadsWithoutTheSite() {
        val a = launch()
        openBook(a)
        a.binding.detailShelf.performClick()
        // onShelf turns true once the shelf write has finished.
        waitFor { a.viewModel.uiState.value.onShelf }
        a.onBackPressedDispatcher.onBackPressed()
        // After two back presses the list shows one row, the shelved book, which is long-pressed
        // for its popup menu.
        a.onBackPressedDispatcher.onBackPressed()
        row(a.binding.list, 1, 0).performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's listener with the second item directly, since Robolectric does not show
        // the popup.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        // The cache store is watched until both chapters are in; then the cached list is opened once.
        waitFor { NovelCacheStore.cachedBooks().any { it.origin == server.origin() && it.chapterCached == 2 } }
        a.binding.cachedButton.performClick()
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.CACHED }
        // The server stops only after caching has finished, so the chapter text can come from the
        // cache alone.
        server.stop()
        a.onBackPressedDispatcher.onBackPressed()
        tapRow(a.binding.list, 1, 0)
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.READER && a.viewModel.uiState.value.content.isNotEmpty() }
        // The reader opens at the first chapter.
        assertEquals("天还没亮，他就背起了行囊。", a.viewModel.uiState.value.content.first().toString().trim())
    }

    @Test
    fun aTurnedOffSourceIsNotSearchedAndADeletedOneIsGone() {
        val a = launch()
        waitFor { a.viewModel.bookSources.isNotEmpty() }
        a.binding.sourcesButton.performClick()
        val box = row(a.binding.list, 1, 0) as CheckBox
        assertTrue(box.isChecked)
        box.performClick()
        // Both the UI count and the view model's loaded list must drop to zero before searching.
        waitFor { a.viewModel.uiState.value.sourceCount == 0 && a.viewModel.bookSources.isEmpty() }
        a.onBackPressedDispatcher.onBackPressed()
        a.binding.searchInput.setText("山海")
        a.binding.searchButton.performClick()
        // searched with loading false marks a finished search, so the empty hit list is a result,
        // not a pending one.
        waitFor { a.viewModel.uiState.value.searched && !a.viewModel.uiState.value.loading }
        assertEquals(0, a.viewModel.uiState.value.hits.size)
        a.binding.sourcesButton.performClick()
        row(a.binding.list, 1, 0).performLongClick()
        waitFor { a.binding.list.adapter!!.itemCount == 0 }
    }

    @Test
    fun sourcesImportFromAPickedJsonFile() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "sources.json")
        // The file holds a JSON array with one source, so the list grows from one row to two and
        // the toast reports 1.
        file.writeText("""[{"bookSourceUrl":"http://other.test","bookSourceName":"别站","searchUrl":"/s?q={{key}}"}]""")
        val a = launch()
        a.binding.sourcesButton.performClick()
        a.binding.importButton.performClick()
        pick(a, file)
        waitFor { a.binding.list.adapter!!.itemCount == 2 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(a.getString(R.string.novel_import_sources_ok, 1), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changingSourceKeepsTheChapter() {
        val app = RuntimeEnvironment.getApplication()
        // Copies the first source with its base URL moved to /novel on the same server and a new
        // name, giving a second source for the same book.
        val other = source.replace("\"${server.origin()}\"", "\"${server.origin()}/novel\"").replace("测试站", "二站")
        runBlocking { NovelSourceRepository(app, NovelDatabase.getInstance(app)).importSources(other) }
        val a = launch()
        waitFor { a.viewModel.bookSources.size == 2 }
        a.binding.searchInput.setText("山海")
        a.binding.searchButton.performClick()
        waitFor { a.binding.list.adapter!!.itemCount == 2 }
        // The row is chosen by the hit whose originName is the first source's name, not by its
        // position in the list.
        tapRow(a.binding.list, 2, a.viewModel.uiState.value.hits.indexOfFirst { (it as SearchBook).originName == "测试站" })
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.DETAIL && a.viewModel.uiState.value.chapters.size == 2 }
        a.binding.detailToc.performClick()
        // Opens the second chapter, index 1, which the source change must keep.
        tapRow(a.binding.list, 2, 1)
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.READER }
        a.onBackPressedDispatcher.onBackPressed()
        a.binding.detailChangeSource.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The first item of the change-source dialog switches the book to the second source.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitFor { a.viewModel.uiState.value.book!!.originName == "二站" && !a.viewModel.uiState.value.loading }
        // chapterIndex stays 1 after the switch, the chapter read before it.
        assertEquals(1, a.viewModel.uiState.value.chapterIndex)
        assertEquals(a.getString(R.string.novel_change_source_ok), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun localTxtAndEpubBooksAreImportedToTheShelf() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // The text is stored in GBK, not UTF-8; its two heading lines split it into two chapters,
        // which the toast reports.
        val txt = File(dir, "长夜.txt").apply { writeBytes("第一章 起\n天黑了。\n第二章 落\n天亮了。\n".toByteArray(charset("GBK"))) }
        val epub = File(dir, "tide.epub")
        // A minimal EPUB: container.xml points to content.opf, whose metadata gives title and
        // author and whose spine lists one XHTML chapter, so the toast reports one chapter.
        ZipOutputStream(epub.outputStream()).use { zip ->
            fun put(name: String, text: String) = zip.run { putNextEntry(ZipEntry(name)); write(text.toByteArray()); closeEntry() }
            put("META-INF/container.xml", """<container><rootfiles><rootfile full-path="OEBPS/content.opf"/></rootfiles></container>""")
            put("OEBPS/content.opf", """<package><metadata><dc:title>Tide</dc:title><dc:creator>Ann</dc:creator></metadata>
                <manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
            put("OEBPS/c1.xhtml", """<html><head><title>One</title></head><body><p>Waves.</p></body></html>""")
        }
        val a = launch()
        a.binding.importButton.performClick()
        pick(a, txt)
        waitFor { a.viewModel.uiState.value.shelf.size == 1 && ShadowToast.getTextOfLatestToast() == a.getString(R.string.novel_import_ok, "长夜", 2) }
        a.binding.importButton.performClick()
        pick(a, epub)
        waitFor { a.viewModel.uiState.value.shelf.size == 2 && ShadowToast.getTextOfLatestToast() == a.getString(R.string.novel_import_ok, "Tide", 1) }
    }

    @Test
    fun anImportedLocalBookOpensFromTheShelfAndReads() {
        // writeText stores UTF-8, unlike the GBK file of the previous test.
        val txt = File(RuntimeEnvironment.getApplication().cacheDir, "晨光.txt").apply { writeText("第一章 起\n天黑了。\n第二章 落\n天亮了。\n") }
        val a = launch()
        a.binding.importButton.performClick()
        pick(a, txt)
        // The imported book is the shelf's only row; tapping it opens the reader directly.
        tapRow(a.binding.list, 1, 0)
        waitFor { a.viewModel.uiState.value.screen == NovelScreen.READER && a.viewModel.uiState.value.content.isNotEmpty() }
        assertEquals(2, a.viewModel.uiState.value.chapters.size)
        assertEquals("天黑了。", a.viewModel.uiState.value.content.first().toString().trim())
    }
}
