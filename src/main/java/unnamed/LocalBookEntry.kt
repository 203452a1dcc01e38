package unnamed

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter

/** An imported local book as read back from its meta.json: the book and its chapters. */
data class LocalBookEntry(
    val book: Book,
    val chapters: List<BookChapter>,
)
