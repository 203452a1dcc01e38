/*
 * Loads one chapter's text for the novel reader and writes the outcome into the view model's
 * state. run first switches the screen to the reader in a loading state, then loads on the IO
 * dispatcher, from the network when kind is 0 and locally otherwise, and finally stores the text
 * and progress or an error message.
 */
package unnamed

import dev.qki.browser.R
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 加载章节内容并更新阅读器状态。
 */
class NovelChapterLoadLambda(
    private val kind: Int,
    private val host: NovelViewModel,
    private val notify: Boolean,
    private val index: Int,
    private val book: Book,
    private val chapter: BookChapter
) {
    suspend fun run() {
        val context = host.context
        val state = host.state
        val chapterIndex = index
        val book = book
        val chapter = chapter
        // Setting loading before the fetch shows the reader at once and clears any earlier error.
        state.update {
            it.copy(
                screen = NovelScreen.READER,
                error = null,
                chapterIndex = chapterIndex,
                contentLoading = true
            )
        }
        runCatching {
            val loaded = withContext(Dispatchers.IO) {
                if (kind == 0) host.loadNetworkChapter(book, chapter, chapterIndex)
                else host.loadLocalChapterBlocking(book, chapter, chapterIndex)
            }
            // The pair's second value seeds both progress fields and the scroll restore, so all
            // three agree.
            host.lastProgress = loaded.second
            host.currentProgress = loaded.second
            state.update {
                it.copy(
                    content = loaded.first,
                    restoreScroll = loaded.second,
                    contentLoading = false
                )
            }
            if (notify) {
                Analytics.logReadStart(context, if (kind == 0) "cache" else "local")
            }
        }.onFailure { e ->
            if (e is CancellationException || e !is Exception) throw e
            state.update {
                it.copy(
                    error = e.message ?: context.getString(R.string.novel_load_failed),
                    contentLoading = false
                )
            }
        }
    }
}
