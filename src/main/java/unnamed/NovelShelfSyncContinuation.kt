package unnamed

import dev.qki.browser.data.novel.NovelDatabase
import dev.qki.browser.data.novel.NovelShelfEntity
import io.legado.app.data.entities.Book

/**
 * Removes the stored shelf and history rows for [shelfEntity], then saves [book]
 * at the given position to the shelf and to the history.
 */
internal suspend fun NovelSourceRepository.syncShelf(
    shelfEntity: NovelShelfEntity,
    book: Book,
    chapterIndex: Int,
    chapterTitle: String,
    progress: Float,
) {
    (database as NovelDatabase).shelfDao().delete(shelfEntity.bookUrl, shelfEntity.origin)
    // Deleting first keeps the shelf from holding two rows for this book, since saveShelf is given
    // the book rather than shelfEntity's keys.
    saveShelf(book, chapterIndex, chapterTitle, progress)
    (database as NovelDatabase).historyDao().delete(shelfEntity.bookUrl, shelfEntity.origin)
    // History is cleared by the old bookUrl and origin before saving, so the entry follows the new
    // book.
    saveHistory(book, chapterIndex, chapterTitle, progress)
}
