package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Search history of the music screen: adds [query] (a search ran) or, with [kind] 3 (a chip's
 * close icon), removes it; the saved queries then become the state's searchQueries.
 */
class FavoriteLookupCoroutine(
    private val model: MusicSearchContext,
    private val query: String,
    unused: Any? = null,
    private val kind: Int = 0,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val repository = model.repository
        val queries = withContext(Dispatchers.IO) {
            if (kind == 3) repository.removeSearchQuery(query) else repository.addSearchQuery(query)
        }
        model.uiState.update { it.copy(searchQueries = queries) }
    }
}
