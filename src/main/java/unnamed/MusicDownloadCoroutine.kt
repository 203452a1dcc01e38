/*
 * Starts one child coroutine per chapter. Each child waits for a semaphore permit, fetches the
 * chapter when BookHelp has no content for it, and bumps the shared counter. If the view model
 * still shows this book, it then rebuilds the cached count.
 */
package unnamed

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.help.book.BookHelp
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Downloads the book's chapters into the chapter cache, as many at once as the semaphore allows;
 * counts each chapter done and publishes the book's cached count.
 */
class MusicDownloadCoroutine(
    private val chapters: List<BookChapter>,
    private val book: Book,
    private val semaphore: Semaphore,
    private val counter: AtomicInteger,
    private val viewModel: BookViewModel,
    private val source: BookSource,
    @Suppress("UNUSED_PARAMETER") stage: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once every child is launched; by structured concurrency the scope's job completes
     * only after its children do.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        chapters.forEachIndexed { index, chapter ->
            scope.launch {
                semaphore.withPermit {
                    if (!BookHelp.hasContent(book, chapter)) {
                        NovelImportCoroutine.loadChapterContent(source, book, chapter, chapters, index)
                    }
                    counter.incrementAndGet()
                    // Compared by bookUrl, so a download finishing after another book is opened
                    // leaves that book's state alone.
                    if (viewModel.state.value.book?.bookUrl == book.bookUrl) {
                        viewModel.state.update { it.copy(bookCache = BookCache.build(book, chapters)) }
                    }
                }
            }
        }
    }
}
