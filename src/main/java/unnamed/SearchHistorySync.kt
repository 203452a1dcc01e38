/*
 * Runs the add and remove calls on NovelCategory.NOVEL on Dispatchers.IO, then puts the returned
 * list into the view model's state as searchQueries. SearchHistorySync wraps the removal of one
 * query as a suspend function of a scope, and ignores its continuation and kind arguments.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun BookViewModel.addSearchQueryOnIo(query: String): List<String> =
withContext(Dispatchers.IO) { NovelCategory.NOVEL.addQuery(app, query) }

suspend fun BookViewModel.removeSearchQueryOnIo(query: String): List<String> =
withContext(Dispatchers.IO) { NovelCategory.NOVEL.removeQuery(app, query) }

suspend fun BookViewModel.updateHistoryAfterAdd(query: String) {
    val updated = addSearchQueryOnIo(query)
    // update retries the copy lambda until its compare-and-set on the state flow succeeds, so
    // concurrent state changes are not lost.
    state.update { it.copy(searchQueries = updated) }
}

suspend fun BookViewModel.updateHistoryAfterRemove(query: String) {
    val updated = removeSearchQueryOnIo(query)
    state.update { it.copy(searchQueries = updated) }
}

/** A search-history chip's removal (kind 3), run in the view model's scope: [query] leaves the stored history and the state. */
class SearchHistorySync(
    private val viewModel: BookViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the removal runs in the caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateHistoryAfterRemove(query)
    }
}
