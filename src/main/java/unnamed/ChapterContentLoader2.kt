/*
 * Opens one chapter in the reader, in three steps. It marks the state as loading, loads the lines
 * off the main thread, then stores the content with the restore position and saves progress. Any
 * error other than cancellation becomes the error shown on screen.
 */
package unnamed

import dev.qki.browser.R

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads the content of [chapter] and switches to the reader. On failure the
 * error message is shown instead.
 */
internal suspend fun BookViewModel.loadChapterContent(
    chapters: List<BookChapter>,
    chapterIndex: Int,
    autoComplete: Boolean,
    source: BookSource,
    book: Book,
    chapter: BookChapter,
) {
    // The state switches to the reader and loading before the IO work starts, and any error from
    // an earlier load is cleared.
    state.update {
        it.copy(
            screen = NovelScreen.READER,
            error = null,
            chapterIndex = chapterIndex,
            contentLoading = true
        )
    }
    try {
        // This is null for the last chapter: with three chapters and index 2, getOrNull(3) gives
        // null.
        val nextUrl = chapters.getOrNull(chapterIndex + 1)?.url
        val (content, pos) = withContext(Dispatchers.IO) {
            loadChapterLines(source, book, chapter, nextUrl, chapterIndex)
        }
        // Both progress fields take the loaded position before saveReadProgress runs.
        currentProgress = pos
        lastProgress = pos
        val shown = initialized
        // shelfSelecting is true only while initialized is still false.
        val snapshot = !shown
        state.update {
            it.copy(
                content = content,
                contentLoading = false,
                restoreScroll = pos,
                shelfSelecting = snapshot
            )
        }
        if (autoComplete) Analytics.logReadStart(context, "rule")
        saveReadProgress()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it stops the coroutine instead of appearing as a load
        // error.
        throw e
    } catch (e: Exception) {
        state.update {
            it.copy(
                error = e.message ?: context.getString(R.string.novel_load_failed),
                contentLoading = false
            )
        }
    }
}
