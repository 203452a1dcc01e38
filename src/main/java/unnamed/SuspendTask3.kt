/*
 * Suspending helpers run blocking work on Dispatchers.IO and turn the outcome into UI effects:
 * auth finishes the activity or shows a toast, music lookup wraps errors in a Result, the book
 * refresh merges shelf status and a stored book into state, and toggling a source reloads both
 * lists.
 */
package unnamed

import kotlin.Result
import android.app.Activity
import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.data.novel.NovelSourceEntity
import dev.qki.browser.ui.account.AccountAuthActivity
import dev.qki.browser.ui.music.MusicPlaybackService
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun AccountAuthActivity.runAuthFlow(register: Boolean, inviteCode: String, userId: String) {
    try {
        val result = withContext(Dispatchers.IO) {
            auth(register, inviteCode, userId)
        }
        // A blank code counts as failure and goes through the same catch as thrown errors, so the
        // toast shows the invite failure text.
        if (result.code.isBlank()) {
            throw IllegalStateException(getString(R.string.invite_auth_failed))
        }
        withContext(Dispatchers.IO) {
            applyContextCompanionAuth(result.code, result)
        }
        Analytics.logEvent2(this@runAuthFlow, null, "companion_auth_success")
        setResult(Activity.RESULT_OK)
        finish()
    } catch (t: Exception) {
        val message = t.message ?: getString(R.string.invite_auth_failed)
        Toast.makeText(this@runAuthFlow, message, Toast.LENGTH_SHORT).show()
    } finally {
        // Runs on success and failure alike, so both buttons are enabled again even after
        // finish().
        binding.primaryButton.isEnabled = true
        binding.secondaryButton.isEnabled = true
    }
}

private suspend fun MusicPlaybackService.resolveMusicFile(
    yt: Conversation,
    forceRefresh: Boolean
): Result<File> {
    // Any Throwable from resolvePlayUrl becomes a failure value instead of propagating.
    return try {
        Result.success(resolvePlayUrl(yt, forceRefresh))
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

internal suspend fun BookViewModel.refreshDetail(
    book: Book,
    showDetail: Boolean,
    entity: NovelShelfEntity
) {
    state.update { it.copy(loading = true, error = null) }
    val inShelf = withContext(Dispatchers.IO) { isOnShelf(entity) }
    val (detail, hasChapters) = withContext(Dispatchers.IO) {
        try {
            // A missing book makes !! throw, which the catch turns into Pair(null, false), the
            // same as a read error.
            val d = LocalBookStore(appContext).loadBook(entity.bookUrl)!!
            val hc = d.chapters.isNotEmpty()
            Pair(d, hc)
        } catch (_: Exception) {
            Pair(null, false)
        }
    }
    if (detail != null && detail.chapters.isNotEmpty()) {
        val chapters = detail.chapters
        val uiRow = detail.book
        // Clamps the saved position to the loaded list: with 5 chapters, 12 becomes 4 and -1
        // becomes 0.
        val idx = entity.chapterIndex.coerceIn(0, chapters.size - 1)
        state.update {
            it.copy(
                screen = if (showDetail) it.screen else NovelScreen.DETAIL,
                loading = false,
                onShelf = inShelf,
                book = uiRow,
                chapters = chapters,
                chapterIndex = idx,
                content = emptyList<Any>()
            )
        }
        // With showDetail the current screen is kept and the clamped chapter is loaded.
        if (showDetail) {
            loadChapter(idx)
        }
    } else {
        state.update {
            it.copy(
                screen = NovelScreen.DETAIL,
                loading = false,
                onShelf = inShelf,
                error = appContext.getString(R.string.novel_no_chapters),
                book = book,
                chapters = emptyList(),
                chapterIndex = entity.chapterIndex,
                content = emptyList<Any>()
            )
        }
    }
}

private suspend fun BookViewModel.enableSource(sourceId: String, enabled: Boolean): Pair<List<NovelSourceEntity>, List<BookSource>> {
    // The flag is written before both lists are reloaded, so the returned pair reflects the
    // change.
    novelRepository.setSourceEnabled(sourceId, enabled)
    val sources = novelRepository.loadSources()
    val bookSources = novelRepository.loadBookSources()
    return Pair(sources, bookSources)
}
