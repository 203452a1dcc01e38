/*
 * Checks that a book source whose content rule calls java.startBrowserAwait opens
 * SourceVerifyActivity and that finishing that screen lets NovelActivity show the chapter. The
 * test resets the database, imports such a source, searches, opens the single result and presses
 * read. The intent recorded for the check screen is used to build SourceVerifyActivity, whose URL
 * and title are checked before its done button is pressed; the reader is then awaited with the
 * chapter text.
 */
package dev.qki.browser.ui.novel

import android.os.Looper
import android.view.View
import android.widget.TextView
import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelDatabase
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NovelScreen
import unnamed.NovelSourceRepository
import unnamed.SecureDnsPresets

/** A book source whose chapter page asks for a browser check: the check screen opens with the rule's title, and its result reaches the reader. */
@RunWith(RobolectricTestRunner::class)
class SourceVerifyActivityTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own server on a free port.
     */
    private val server = StubServer.start(0, Paths.get("stubs/data"))

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 60 seconds, letting background threads run and then 10 ms of main-looper tasks
     * on each pass.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    @Test
    fun aChapterBehindABrowserCheckReadsAfterTheCheck() {
        val app = RuntimeEnvironment.getApplication()
        // Clears the NovelDatabase singleton through reflection, so the deleted novel.db is opened
        // fresh with only this test's source.
        NovelDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("novel.db")
        // The content rule is a script: it waits on startBrowserAwait with the chapter's baseUrl
        // and the title 验证, parses the returned string as JSON and reads its text field.
        val source = """{"bookSourceUrl":"${server.origin()}","bookSourceName":"验证站","searchUrl":"/novel/search?q={{key}}",
            "ruleSearch":{"bookList":"$.books[*]","name":"$.name","author":"$.author","bookUrl":"$.url"},
            "ruleBookInfo":{"name":"$.name","tocUrl":"$.toc"},"ruleToc":{"chapterList":"$.chapters[*]","chapterName":"$.title","chapterUrl":"$.url"},
            "ruleContent":{"content":"@js:JSON.parse(java.startBrowserAwait(baseUrl, '验证')).text"}}"""
        runBlocking { NovelSourceRepository(app, NovelDatabase.getInstance(app)).importSources(source) }
        val novel = Robolectric.buildActivity(NovelActivity::class.java).setup().get()
        waitFor { novel.viewModel.bookSources.isNotEmpty() }
        novel.binding.searchInput.setText("Harbour")
        novel.binding.searchButton.performClick()
        waitFor { novel.binding.list.adapter!!.itemCount == 1 }
        val list = novel.binding.list
        // Robolectric does not lay views out by itself, so the list is measured and laid out to
        // bind the row's view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The site's book for this query has one chapter.
        waitFor { novel.viewModel.uiState.value.chapters.size == 1 }
        novel.binding.detailRead.performClick()
        // Pressing read runs the content rule, which asks for the check screen; its start is
        // polled for.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SourceVerifyActivity::class.java.name, intent.component!!.className)
        // Robolectric records started activities without launching them, so the check screen is
        // built from the recorded intent.
        val check = Robolectric.buildActivity(SourceVerifyActivity::class.java, intent).setup().get()
        // The check opens at the chapter's URL from the table of contents.
        assertEquals(server.origin() + "/novel/book/2/0", check.findViewById<TextView>(R.id.verify_url)!!.text.toString())
        assertEquals("验证", check.findViewById<TextView>(R.id.verify_title)!!.text.toString())
        // Pressing done gives the check's result back to the waiting rule, which then fills the
        // reader.
        check.findViewById<View>(R.id.verify_done)!!.performClick()
        waitFor { novel.viewModel.uiState.value.screen == NovelScreen.READER && novel.viewModel.uiState.value.content.isNotEmpty() }
        assertEquals("The lamp was lit at four.", novel.viewModel.uiState.value.content.first().toString().trim())
    }
}
