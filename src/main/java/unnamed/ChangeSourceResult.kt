package unnamed

import dev.qki.browser.data.novel.NovelHistoryEntity
import dev.qki.browser.data.novel.NovelShelfEntity
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter

/** The book found in a new source, its chapters, the chapter to open, and the shelf and history after the change. */
data class ChangeSourceResult(
    val book: Book,
    val chapters: List<BookChapter>,
    val chapterIndex: Int,
    val shelf: List<NovelShelfEntity>,
    val history: List<NovelHistoryEntity>,
)
