/*
 * A coroutine body that picks its work by kind. Each constructor fills only the fields its branch
 * reads and leaves the rest null. Kind 10 turns a search hit into a book and a shelf entry and
 * passes both to NovelChapterCoroutine. Kind 7 deletes a source on the IO dispatcher. The reward
 * constructor sets kind 0, which falls to the else branch and runs the two loads in order.
 */
package unnamed

import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.ui.RewardActivity
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.SearchBook
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The reward centre's action button: loads the rewards and the invite data again for the signed-in user.
 * Novel kinds: 10 opens a search hit from its source (detail and contents), 7 deletes a book source.
 */
class AppTaskCoroutine private constructor(
    private val kind: Int,
    private val activity: RewardActivity?,
    private val viewModel: NovelViewModel?,
    private val source: BookSource?,
    private val searchBook: SearchBook?,
    private val sourceId: String?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * token and completion are ignored; kind is fixed at 0, so invoke always takes the else
     * branch.
     */
    constructor(
        activity: RewardActivity,
        @Suppress("UNUSED_PARAMETER") token: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(0, activity, null, null, null, null)

    constructor(
        viewModel: NovelViewModel,
        source: BookSource,
        searchBook: SearchBook,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, null, viewModel, source, searchBook, null)

    constructor(
        viewModel: NovelViewModel,
        sourceId: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, null, viewModel, null, null, sourceId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                // searchBook is set only by the constructor that also takes a source.
                val book = searchBook!!.toBook()
                val entity = NovelShelfEntity(
                    book.bookUrl, book.origin, book.originName, book.name, book.author, book.intro.orEmpty(),
                    book.tocUrl, 0, "", 0f, System.currentTimeMillis(),
                )
                NovelChapterCoroutine(viewModel!!).loadChapters(source, entity, false, book)
            }
            // The repository call runs on the IO dispatcher, which keeps its work off the caller's
            // thread.
            7 -> withContext(Dispatchers.IO) { viewModel!!.novelRepository.deleteSource(sourceId!!) }
            else -> {
                val activity = activity!!
                try {
                    activity.loadRewardSettings()
                    activity.inviteController.loadInviteData()
                } finally {
                    // The button is enabled again whether the loads finish or throw, so a failed
                    // load does not leave it disabled.
                    activity.binding.actionButton.isEnabled = true
                }
            }
        }
    }
}
