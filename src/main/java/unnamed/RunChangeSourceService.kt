package unnamed

import android.content.Context
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.SearchBook
import kotlinx.coroutines.coroutineScope

/** Moves the open book to the book found in another source, at the matching chapter (see [NovelChapterLocator]). */
class RunChangeSourceService(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val viewModel: BookViewModel,
    private val book: Book,
    private val source: BookSource,
    private val searchBook: SearchBook,
    private val keyword: String,
    private val flag: Boolean,
    private val forceRefresh: Boolean,
    private val ratio: Float,
) {
    suspend fun run(): ChangeSourceResult? = coroutineScope {
        NovelChapterLocator(viewModel, searchBook, source, book, keyword, flag, forceRefresh, ratio).locate(this)
    }
}
