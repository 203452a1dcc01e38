package unnamed

import dev.qki.browser.novel.NovelEngine
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource

/** Loads a book's chapter list from its source before the book is put on the shelf. */
object NovelSourcePreviewLoader {
    /** The chapter list, or an empty list when the source cannot give one. */
    suspend fun fetchChapterList(source: BookSource, book: Book): List<BookChapter> =
        runCatching { NovelEngine.getChapterList(source, book) }.getOrDefault(emptyList())
}
