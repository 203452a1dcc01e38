package unnamed

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.book.BookHelp

/** How many chapters of the current book are in the offline chapter cache. */
data class BookCache(
    val cached: Int = 0,
    val total: Int = 0,
) {
    companion object {
        fun build(book: Book, chapters: List<BookChapter>): BookCache =
            BookCache(BookHelp.cachedChapterCount(book, chapters), chapters.size)
    }
}
