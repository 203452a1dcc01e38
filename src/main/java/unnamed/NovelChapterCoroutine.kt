/*
 * Loads a book's overview data and its chapter list for the owning view model, publishing progress
 * and results through the owner's state flow. loadChapters marks the state as loading, checks
 * shelf membership on the IO dispatcher, then takes one of two paths: without a source it reads
 * the repository's stored chapter list, and with a source it fetches from that source, falling
 * back to the stored list if the fetch throws. Each path that finds chapters writes them into
 * state and hands them to the owner before optionally reopening the saved chapter.
 */
package unnamed

import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelShelfEntity

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

class NovelChapterCoroutine(
    private val owner: BookViewModel,
) {
    /**
     * Performs the five repository reads one after another in the caller's coroutine context, with
     * no dispatcher switch here.
     */
    suspend fun loadOverview(bookUrl: String): NovelOverview {
        val repository = owner.novelRepository
        val containsBook = repository.containsBook(bookUrl)
        val shelfBooks = repository.loadShelf()
        val sources = repository.loadSources()
        val groups = repository.loadGroups()
        val history = repository.loadHistory()
        return NovelOverview(containsBook, shelfBooks, sources, groups, history)
    }

    suspend fun loadChapters(
        source: BookSource?,
        entity: NovelShelfEntity,
        keepProgress: Boolean,
        discoveredBook: Book,
    ) {
        // Captured before any state change so every branch clamps the same saved position.
        val savedIndex = entity.chapterIndex
        val context = owner.applicationContext
        val state = owner.state
        // Clears any earlier message so a stale error is not shown while loading.
        state.update {
            it.copy(
                loading = true,
                message = null,
            )
        }
        // Computed once and reused by every branch below.
        val inShelf = withContext(Dispatchers.IO) { owner.isOnShelf(entity) }
        if (source == null) {
            val chapters = withContext(Dispatchers.IO) { owner.novelRepository.loadChapters(discoveredBook) }
            if (chapters.isNotEmpty()) {
                // Clamps the saved position into the list, for example 12 with 5 chapters becomes
                // 4 and a negative value becomes 0.
                val index = savedIndex.coerceIn(0, chapters.size - 1)
                // With keepProgress the current screen stays, otherwise the detail screen opens;
                // content is emptied and the book cache replaced.
                state.update {
                    it.copy(
                        screen = if (keepProgress) it.screen else NovelScreen.DETAIL,
                        loading = false,
                        onShelf = inShelf,
                        book = discoveredBook,
                        chapters = chapters,
                        chapterIndex = index,
                        content = emptyList<Any>(),
                        bookCache = BookCache(),
                    )
                }
                owner.setBookAndChapters(discoveredBook, chapters)
                // Runs only after the owner has received the new book and chapters.
                if (keepProgress) owner.loadChapter(index)
            } else {
                // An empty list keeps the unclamped saved index and shows the no-chapters message
                // only when progress was to be kept.
                state.update {
                    it.copy(
                        screen = NovelScreen.DETAIL,
                        loading = false,
                        onShelf = inShelf,
                        message = if (keepProgress) context.getString(R.string.novel_no_chapters) else null,
                        book = discoveredBook,
                        chapters = emptyList(),
                        chapterIndex = entity.chapterIndex,
                        content = emptyList<Any>(),
                    )
                }
            }
            // Returning here keeps the source fetch below from running when there is no source.
            return
        }
        try {
            val (loadedBook, chapters) =
                withContext(Dispatchers.IO) {
                    // Always refreshes and requests index 0, returning the book together with its
                    // chapter list.
                    owner.novelRepository.fetchChapter(
                        source = source,
                        book = discoveredBook,
                        refresh = true,
                        requestedIndex = 0,
                    )
                }
            // maxOf guards the empty case: lastIndex is -1, coerceIn(0, -1) would throw
            // IllegalArgumentException, while coerceIn(0, 0) yields 0.
            val index = savedIndex.coerceIn(0, maxOf(chapters.lastIndex, 0))
            state.update {
                it.copy(
                    screen = if (keepProgress && chapters.isNotEmpty()) it.screen else NovelScreen.DETAIL,
                    loading = false,
                    onShelf = inShelf,
                    book = loadedBook,
                    chapters = chapters,
                    chapterIndex = index,
                    content = emptyList<Any>(),
                    bookCache = BookCache(),
                )
            }
            owner.setBookAndChapters(loadedBook, chapters)
            // Reopening the saved chapter ends the call, so the no-chapters branch below cannot
            // also run.
            if (keepProgress && chapters.isNotEmpty()) {
                owner.loadChapter(index)
                return
            }
            // Without keepProgress the detail screen was already set above and no message is
            // added.
            if (keepProgress) {
                state.update {
                    it.copy(
                        screen = NovelScreen.DETAIL,
                        message = context.getString(R.string.novel_no_chapters),
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation ends the call instead of triggering the fallback.
            throw e
        } catch (e: Exception) {
            // Fetching from the source failed; fall back to the book's other chapter list.
            val chapters = withContext(Dispatchers.IO) { owner.novelRepository.loadChapters(discoveredBook) }
            // The fallback mirrors the no-source branch, using the unchanged discoveredBook.
            if (chapters.isNotEmpty()) {
                val index = savedIndex.coerceIn(0, chapters.size - 1)
                state.update {
                    it.copy(
                        screen = if (keepProgress) it.screen else NovelScreen.DETAIL,
                        loading = false,
                        onShelf = inShelf,
                        book = discoveredBook,
                        chapters = chapters,
                        chapterIndex = index,
                        content = emptyList<Any>(),
                        bookCache = BookCache(),
                    )
                }
                owner.setBookAndChapters(discoveredBook, chapters)
                if (keepProgress) owner.loadChapter(index)
                return
            }
            // When both lookups fail, the exception's message or a generic failure string is
            // shown, and content and book cache are left as they were.
            state.update {
                it.copy(
                    screen = NovelScreen.DETAIL,
                    loading = false,
                    onShelf = inShelf,
                    message = e.message ?: context.getString(R.string.novel_load_failed),
                    book = discoveredBook,
                    chapters = emptyList(),
                    chapterIndex = entity.chapterIndex,
                )
            }
        }
    }
}
