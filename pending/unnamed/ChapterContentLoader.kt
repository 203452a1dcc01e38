package unnamed

import dev.qki.browser.novel.NovelEngine
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource

class ChapterContentLoader(
    private val source: BookSource,
    private val book: Book,
    private val chapter: BookChapter,
    private val chapterTitle: String,
    private val repository: BookViewModel,
    private val index: Int
) {
    suspend fun load(): ContentResult {
        val content = NovelEngine.getContent(source, book, chapter, chapterTitle) as String
        val progress = repository.getReadingProgress(book, index)
        
        val novelRepo = repository.novelRepository
        // History is always written; the shelf entry is updated only if the book is already
        // shelved, so reading never adds it to the shelf.
        novelRepo.saveHistory(book, index, chapter.title, progress)
        
        val shelfEntity = novelRepo.loadShelfEntity(book.bookUrl, book.origin)
        if (shelfEntity != null) {
            novelRepo.saveShelf(book, index, chapter.title, progress)
        }
        
        // Parsing happens after saving progress, so a parse failure still leaves history recorded.
        val parsed = ChapterParser.parse(content)
        return ContentResult(parsed, progress)
    }
}
