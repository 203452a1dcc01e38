package unnamed

import dev.qki.browser.data.novel.NovelDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Kind 1: takes the book ([host] = bookUrl, [title] = origin) out of the reading history and shows the history left. */
class NovelChaptersLoader(
    private val viewModel: BookViewModel,
    private val host: String,
    private val title: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val i: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        refreshHistory()
    }

    suspend fun fetchHistory(): Any {
        val result = viewModel.novelRepository
        val novelDatabase = result.database as NovelDatabase
        novelDatabase.historyDao().delete(host, title)
        return result.loadHistory()
    }

    suspend fun refreshHistory() {
        // The delete and the history read run off the main thread; the result is applied on the
        // caller's context.
        val result = withContext(Dispatchers.IO) {
            fetchHistory()
        }
        result as List<Any?>
        val viewModel = viewModel
        val result_as = viewModel
        // Retries until the state is swapped without another writer changing it between the read
        // and the compare.
        do {
            val read = result_as.state.value
            val copy = read.copy(history = result)
        } while (!result_as.state.compareAndSet(read, copy))
    }
}
