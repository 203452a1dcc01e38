/*
 * Reloads a novel from a different book source and publishes the outcome into the host view
 * model's state. An instance is a suspend function value that takes a coroutine scope, so a caller
 * launches it rather than calling a named method. The work goes through one service call off the
 * main thread. Its result either replaces the book, chapters, position, shelf and history in state
 * or leaves them as they were and only sets a message. The secondary constructor accepts the
 * callback's argument order, ignores the continuation and forwards everything else to the primary
 * one.
 */
package unnamed

import android.app.Application
import dev.qki.browser.R
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.SearchBook
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/**
 * 换源重载。
 *
 * ### 步骤：
 * 1. 初始化 `loading=true`，清空 `message`
 * 2. [withContext] `Dispatchers.IO` 内跑 [RunChangeSourceService]
 * 3. 无结果 → 提示无章节 / `loading=false`
 * 4. 成功 → 落 [ChangeSourceResult] / 提示
 * 5. 失败 → 提示 / `loading=false`
 */
internal class ChangeSourceCoroutine(
    private val host: BookViewModel,
    private val source: BookSource,
    private val searchBook: SearchBook,
    private val keyword: String,
    private val flag: Boolean,
    private val book: Book,
    private val forceRefresh: Boolean,
    private val ratio: Float,
) : suspend (CoroutineScope) -> Unit {
    /** The argument order of the novel screen's change-source callback (NovelActivityDispatcher kind 3). */
    constructor(
        ratio: Float,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        host: BookViewModel,
        book: Book,
        source: BookSource,
        searchBook: SearchBook,
        keyword: String,
        flag: Boolean,
        forceRefresh: Boolean,
    ) : this(host, source, searchBook, keyword, flag, book, forceRefresh, ratio)

    override suspend operator fun invoke(scope: CoroutineScope) {
        val s = host.state
        val ctx: Application = host.appContext
        // Clearing the message here keeps a notice from an earlier action from showing while this
        // load runs.
        s.update { it.copy(loading = true, message = null) }
        try {
            val bundle =
                withContext(Dispatchers.IO) {
                    // The service does the loading on the IO dispatcher and returns a bundle, or
                    // null when the new source produced nothing usable.
                    RunChangeSourceService(
                        host.appContext,
                        host,
                        book,
                        source,
                        searchBook,
                        keyword,
                        flag,
                        forceRefresh,
                        ratio,
                    ).run()
                }
            // 加载完成后再检查作用域是否仍存活。
            scope.ensureActive()
            // On a null bundle only loading and message change, so the screen and the current book
            // stay as they were.
            if (bundle == null) {
                s.update {
                    it.copy(
                        loading = false,
                        message = ctx.getString(R.string.novel_change_source_no_chapters),
                    )
                }
                return
            }
            // The same flag passed to the service also sets tocReversed, which keeps the state's
            // table-of-contents order in line with what was loaded.
            s.update {
                it.copy(
                    loading = false,
                    screen = NovelScreen.DETAIL,
                    book = bundle.book,
                    chapters = bundle.chapters,
                    chapterIndex = bundle.chapterIndex,
                    shelf = bundle.shelf,
                    history = bundle.history,
                    message = ctx.getString(R.string.novel_change_source_ok),
                    tocReversed = flag,
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the catch
            // below would turn cancellation into an error message and the coroutine would not
            // stop.
            throw e
        } catch (e: Exception) {
            // Shows the exception's own message if it has one, otherwise the generic load-failed
            // text, and always clears loading.
            s.update {
                it.copy(
                    loading = false,
                    message = e.message ?: ctx.getString(R.string.novel_load_failed),
                )
            }
        }
    }
}
