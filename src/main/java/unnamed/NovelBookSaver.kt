/*
 * Rewrites reading history: it deletes the row for bookId and chapterId through the history DAO,
 * then saves a new history record for the book at index with the given progress.
 */
package unnamed

import dev.qki.browser.data.novel.NovelDatabase
import io.legado.app.data.entities.Book

class NovelBookSaver(
    private val service: NovelSourceRepository,
    private val bookId: String,
    private val chapterId: String,
    private val book: Book,
    private val index: Int,
    private val content: String,
    private val progress: Float
) {
    suspend fun save() {
        val db = service.database as NovelDatabase
        val dao = db.historyDao()
        dao.delete(bookId, chapterId)
        service.saveHistory(book, index, content, progress)
    }
}
