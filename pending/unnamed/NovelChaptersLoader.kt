package unnamed

import dev.qki.browser.data.novel.NovelDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NovelChaptersLoader(private val i: Int, private val viewModel: BookViewModel, private val host: String, private val title: String) {

    suspend fun fetchHistory(): Any {
        val result = viewModel.repository
        val novelDatabase = result.database as NovelDatabase
        novelDatabase.historyDao().insert(host, title)
        return result.observeHistory()
    }

    suspend fun refreshHistory() {
        // The insert and the history read run off the main thread; the result is applied on the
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
