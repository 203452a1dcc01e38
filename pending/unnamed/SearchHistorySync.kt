package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The store does file IO under its mutex, so the call is moved off the caller's dispatcher.
 */
suspend fun BookViewModel.addSearchQueryOnIo(query: String): List<String> =
withContext(Dispatchers.IO) { bookSearchHistoryStore.addQuery(application, query) }

suspend fun BookViewModel.removeSearchQueryOnIo(query: String): List<String> =
withContext(Dispatchers.IO) { bookSearchHistoryStore.removeQuery(application, query) }

suspend fun BookViewModel.updateHistoryAfterAdd(query: String) {
    val updated = addSearchQueryOnIo(query)
    // The state is replaced with the list the store returned, so UI and file stay in the same
    // order.
    state.update { it.copy(bookSearchHistory = updated) }
}

suspend fun BookViewModel.updateHistoryAfterRemove(query: String) {
    val updated = removeSearchQueryOnIo(query)
    state.update { it.copy(bookSearchHistory = updated) }
}
