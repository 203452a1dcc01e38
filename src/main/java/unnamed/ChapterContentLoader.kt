package unnamed

import dev.qki.browser.novel.NovelEngine
import io.legado.app.help.book.BookHelp
import io.legado.app.utils.appCtx
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource

class ChapterContentLoader(
    private val source: BookSource,
    private val book: Book,
    private val chapter: BookChapter,
    private val chapterTitle: String?,
    private val repository: BookViewModel,
    private val index: Int
) {
    suspend fun load(): IndexedList {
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
        return IndexedList(parsed, progress)
    }

    companion object {
        /** The paragraphs of a local book's chapter (files/novel/local/<id>/<index>.txt), or null when absent. */
        fun readLocal(book: Book, chapter: BookChapter): List<String>? {
            val id = book.bookUrl.removePrefix("local://")
            val file = File(File(LocalBookStore(appCtx).localDir, id), "${chapter.index}.txt")
            if (!file.isFile) return null
            return ChapterParser.parse(file.readText(Charsets.UTF_8))
        }

        /** The paragraphs of a chapter in the offline chapter cache, or null when not cached. */
        fun readCached(book: Book, chapter: BookChapter): List<String>? =
            BookHelp.getContent(book, chapter)?.let { ChapterParser.parse(it) }

        /** The paragraphs of a chapter from its source (cached on the way), or null when it cannot be loaded. */
        suspend fun fetch(
            source: BookSource,
            book: Book,
            chapter: BookChapter,
            chapters: List<BookChapter>,
            index: Int,
        ): List<String>? =
            runCatching { NovelEngine.getContent(source, book, chapter, chapters.getOrNull(index + 1)?.url) }
                .getOrNull()
                ?.let { ChapterParser.parse(it) }

        /** Downloads into the chapter cache each of the chapters not cached yet; needs the book's source. */
        suspend fun prefetch(book: Book?, chapters: List<BookChapter>, source: BookSource?) {
            if (book == null || source == null) return
            withContext(Dispatchers.IO) {
                chapters.forEachIndexed { i, chapter ->
                    if (!BookHelp.hasContent(book, chapter)) {
                        fetch(source, book, chapter, chapters, i)
                    }
                }
            }
        }
    }
}
