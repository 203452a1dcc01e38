/*
 * Runs a novel search as a coroutine body in one of two modes. The query-only constructor first
 * marks the state as searching. It then runs a second instance in source mode on Dispatchers.IO,
 * and that instance's SourceSearchTask result is cast to the hit list. Afterwards it stores the
 * sorted hits, logs counts and reports whether anything was found.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class NovelSearchCoroutine private constructor(
    private val mode: Int,
    private val sources: List<*>?,
    private val viewModel: NovelViewModel,
    private val query: String
) : suspend (CoroutineScope) -> Any? {

    constructor(viewModel: NovelViewModel, query: String) : this(1, null, viewModel, query)

    constructor(sources: List<*>, viewModel: NovelViewModel, query: String) : this(0, sources, viewModel, query)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (mode) {
            0 -> coroutineScope(SourceSearchTask(9, null, sources, viewModel, query))
            else -> search()
        }

    private suspend fun search(): Any? {
        // Clears earlier hits and sets loading before the IO search starts, so the stored state
        // shows a running search while it waits.
        viewModel.state.update {
            it.copy(
                screen = NovelScreen.SEARCH,
                query = query,
                loading = true,
                hits = emptyList<Any>(),
                searched = true
            )
        }
        val searchedSources = viewModel.bookSources
        @Suppress("UNCHECKED_CAST")
        val hits = withContext(Dispatchers.IO, NovelSearchCoroutine(searchedSources, viewModel, query)) as List<Nothing>
        Log.i(
            "NovelSearch",
            "search done q=" + query + " hits=" + hits.size + " sources=" + searchedSources.size + "/" +
                viewModel.bookSources.size
        )
        // A list of zero or one hit is stored as it is; longer lists are sorted with a
        // SearchResultComparator built from the query.
        viewModel.state.update {
            it.copy(
                loading = false,
                hits = if (hits.size <= 1) hits else hits.sortedWith(SearchResultComparator(query, 0))
            )
        }
        val app = viewModel.app
        // Holds 1 when any hit was found, else 0. The same value goes to the probe file and, as a
        // Long, to the has_hits field of the event.
        val hasHits = if (hits.isEmpty()) 0 else 1
        Analytics.writeProbeFile(app, "novel_search has_hits=$hasHits")
        val bundle = Bundle()
        bundle.putLong("has_hits", hasHits.toLong())
        Analytics.logEvent2(app, bundle, "novel_search")
        return Unit
    }
}
