/*
 * Builds one chapter's parsed content paired with the reader's current progress, taking the text
 * either from the book helper's stored content or from a per-book text file in local storage. Both
 * paths read progress once, save it to history, and update the shelf only for books already
 * shelved.
 */
package unnamed

import dev.qki.browser.R

import java.io.File
import java.nio.charset.StandardCharsets

class ChapterCacheCoroutine(
    private val owner: unnamed.BookViewModel,
    private val book: io.legado.app.data.entities.Book,
    private val chapter: io.legado.app.data.entities.BookChapter,
    private val chapterIndex: Int,
) {
    suspend fun cacheChapter(): unnamed.IndexedList? {
        // Missing content reports a localized message and returns null before any history is
        // written.
        val rawContent = io.legado.app.help.book.BookHelp.getContent(book, chapter) ?: run {
            val serial = owner.context.getString(R.string.novel_cache_chapter_missing)
            ErrorReporter.report(serial)
            return null
        }
        val latestProgress = owner.getReadingProgress(book, chapterIndex).also { progress ->
            owner.novelRepository.saveHistory(book, chapterIndex, chapter.title, progress)
            // Without an existing shelf entity, nothing is saved to the shelf, so reading never
            // adds the book to it.
            owner.novelRepository.loadShelfEntity(book.bookUrl, book.origin)?.let {
                owner.novelRepository.saveShelf(book, chapterIndex, chapter.title, progress)
            }
        }
        return unnamed.IndexedList(ChapterParser.parse(rawContent), latestProgress)
    }

    suspend fun readCachedChapter(): unnamed.IndexedList {
        val dataRepo = owner.novelRepository
        val bookUrl = book.bookUrl
        val localDir = LocalBookStore(java.util.Objects.requireNonNull(dataRepo.context)).localDir
        // A null id leaves chapterFile null, so the chapter reads as empty.
        val bookDirName = LocalBookUrls.extractId(bookUrl)
        // For example, chapterIndex 3 resolves to localDir/<id>/3.txt.
        val chapterFile = bookDirName?.let { File(File(localDir, it), "$chapterIndex.txt") }
        // A missing cache file is read as empty content.
        val localContent = chapterFile?.takeIf(File::isFile)?.readText(StandardCharsets.UTF_8)
        // Empty text is still parsed and returned, so this path never yields null, unlike
        // cacheChapter.
        val rawContent = localContent.orEmpty()
        val latestProgress = owner.getReadingProgress(book, chapterIndex).also { progress ->
            owner.novelRepository.saveHistory(book, chapterIndex, chapter.title, progress)
            owner.novelRepository.loadShelfEntity(book.bookUrl, book.origin)?.let {
                owner.novelRepository.saveShelf(book, chapterIndex, chapter.title, progress)
            }
        }
        return unnamed.IndexedList(ChapterParser.parse(rawContent), latestProgress)
    }
}
