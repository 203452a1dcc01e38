/*
 * Switches a novel to another book source and finds the chapter that matches a query title there.
 * `locate` fetches the book info and chapter list from the source, picks a chapter index and
 * scroll offset, and then writes a shelf entry, a history entry or both. It returns a
 * `ChangeSourceResult` built from the reloaded shelf and history lists, or null when the source
 * yields no chapters.
 */
package unnamed

import androidx.room.withTransaction
import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.novel.NovelEngine
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.SearchBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class NovelChapterLocator(
    private val viewModel: BookViewModel,
    private val searchedBook: SearchBook,
    private val source: BookSource,
    private val searchBook: Book,
    private val query: String,
    private val addToShelf: Boolean,
    private val keepProgress: Boolean,
    private val initialProgress: Float
) {

    suspend fun locate(scope: CoroutineScope): ChangeSourceResult? {
        val locator = viewModel.novelRepository
        val bookInfo = NovelEngine.getBookInfo(source, searchedBook.toBook())
        // Any failure while fetching the chapter list is swallowed into an empty list, so the
        // method returns null instead of throwing.
        val chapters = runCatching {
            NovelEngine.getChapterList(source, bookInfo)
        }.getOrDefault(emptyList())
        if (chapters.isEmpty()) return null
        // Checks for cancellation after the network calls and before any database write, so a
        // cancelled switch leaves no partial records.
        scope.ensureActive()

        val titles = chapters.map { it.title }
        val queryTrimmed = query.trim()
        val matchedIndex = when {
            queryTrimmed.isEmpty() -> -1
            titles.isEmpty() -> -1
            titles.withIndex().firstOrNull {
                it.value.trim() == queryTrimmed
            }?.index ?: -1 >= 0 -> titles.withIndex().firstOrNull {
                it.value.trim() == queryTrimmed
            }?.index ?: -1
            else -> {
                // Fallback one: the shortest trimmed title that contains the query wins. For the
                // query "12", "Chapter 12" (10 chars) beats "Chapter 120" (11 chars).
                val shorter = titles.withIndex()
                    .filter { it.value.trim().contains(queryTrimmed) }
                    .minByOrNull { it.value.trim().length }
                if (shorter != null) {
                    shorter.index
                } else {
                    // Fallback two: the longest title of at least 2 characters that is contained
                    // in the query wins. The length floor stops one-character titles from matching
                    // almost any query.
                    val longer = titles.withIndex()
                        .filter {
                            val chapTitle = it.value.trim()
                            chapTitle.length >= 2 && queryTrimmed.contains(chapTitle)
                        }
                        .maxByOrNull { it.value.trim().length }
                    if (longer != null) longer.index else -1
                }
            }
        }
        val targetIndex = matchedIndex.takeIf { it >= 0 } ?: 0
        val currentTitle = chapters.getOrNull(targetIndex)?.title.orEmpty()

        val shelfEntity: NovelShelfEntity? = if (addToShelf) {
            locator.loadShelfEntity(searchBook.bookUrl, searchBook.origin)
        } else {
            null
        }

        // The saved progress is only reused when a chapter actually matched. `keepProgress` takes
        // priority over the shelf entry's stored offset.
        val initialScrollOffset = when {
            matchedIndex < 0 -> 0f
            keepProgress -> initialProgress
            shelfEntity != null -> shelfEntity.scrollOffset
            else -> 0f
        }

        if (addToShelf) {
            // A book not yet on the shelf is added first. Only this path also records a history
            // entry while `addToShelf` is set, and the shelf insert runs outside the transaction.
            if (shelfEntity == null) {
                // 书架上还没有这本书：先加入书架，再记录阅读历史
                locator.saveShelf(
                    book = bookInfo,
                    chapterIndex = targetIndex,
                    chapterTitle = currentTitle,
                    scrollOffset = initialScrollOffset,
                )
                locator.database.withTransaction {
                    locator.saveHistory(
                        bookUrl = searchBook.bookUrl,
                        origin = searchBook.origin,
                        book = bookInfo,
                        chapterIndex = targetIndex,
                        chapterTitle = currentTitle,
                        scrollOffset = initialScrollOffset,
                    )
                }
            } else {
                // An existing shelf entry is updated in place, and no history row is written on
                // this path.
                locator.database.withTransaction {
                    locator.updateShelf(
                        entity = shelfEntity,
                        book = bookInfo,
                        chapterIndex = targetIndex,
                        chapterTitle = currentTitle,
                        scrollOffset = initialScrollOffset,
                    )
                }
            }
        } else {
            locator.database.withTransaction {
                locator.saveHistory(
                    bookUrl = searchBook.bookUrl,
                    origin = searchBook.origin,
                    book = bookInfo,
                    chapterIndex = targetIndex,
                    chapterTitle = currentTitle,
                    scrollOffset = initialScrollOffset,
                )
            }
        }
        // Shelf and history are read back after the writes, so the result reflects the updates
        // just made.
        val shelf = locator.loadShelf()
        val history = locator.loadHistory()
        return ChangeSourceResult(
            book = bookInfo,
            chapters = chapters,
            chapterIndex = targetIndex,
            shelf = shelf,
            history = history,
        )
    }
}
