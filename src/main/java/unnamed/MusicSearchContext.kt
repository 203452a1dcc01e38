/*
 * Backs a music search screen through a single MutableStateFlow of musicSearchState, seeded from
 * SearchResultSaver so that a recreated screen shows the previous query, results and paging
 * position. Construction launches three MusicEngineTask coroutines and may rerun the saved query
 * if any restored row is incomplete. refreshAll and refreshSearchQueries read the repository on
 * the IO dispatcher and merge what they get into uiState on the caller's context. search clears
 * the result fields and sets the loading flag before it starts the fetch.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicSearchContext(application: Application) : BaseViewModel(application) {
    /**
     * The cast runs during construction, so a cacheHolder value of any other type throws
     * ClassCastException when the view model is created.
     */
    val repository: MusicRepository = (application as BrowserApp).cacheHolder.value as MusicRepository

    @JvmField val uiState = MutableStateFlow(
        let {
            val oldParams = SearchResultSaver.params
            val oldQuery = SearchResultSaver.query
            val oldResults = SearchResultSaver.results
            val oldNextPage = SearchResultSaver.nextPage
            val oldHasMore = SearchResultSaver.hasMore
            val oldIsLoading = SearchResultSaver.isSearching
            // Saved results take precedence: with restored rows the hint says the search was
            // restored; otherwise a non-empty player queue gives the queue hint; otherwise there
            // is no message. Both loading flags start false whatever the saved state was.
            val hintMessage = when {
                oldResults.isNotEmpty() -> application.getString(R.string.music_search_restored)
                MusicSyncer.stateHolder.value.playlist.isNotEmpty() -> application.getString(R.string.music_queue_playing_hint)
                else -> null
            }
            musicSearchState(
                section = SearchSection.SEARCH,
                searchParams = oldParams,
                query = oldQuery,
                resultsLoading = false,
                resultsLoadingMore = false,
                resultsPage = oldNextPage,
                resultsHasMore = oldHasMore,
                resultsError = oldIsLoading,
                results = oldResults,
                favorites = emptyList(),
                history = emptyList(),
                downloads = emptyList(),
                selectedTrack = null,
                error = null,
                errorMessage = hintMessage,
                favoriteKeys = emptySet(),
                downloadSourceIds = emptySet(),
                selectedDownloadKeys = emptySet(),
                searchQueries = emptyList()
            )
        }
    )
    val resultSource = ReaderStateHolder(uiState)

    init {
        viewModelScope.launch { MusicEngineTask(this@MusicSearchContext, 0)(this) }
        viewModelScope.launch { MusicEngineTask(this@MusicSearchContext, 1)(this) }
        viewModelScope.launch { MusicEngineTask(this@MusicSearchContext, 2)(this) }
        // This must run after uiState is initialised, because search reads and updates it.
        restoreSearch()
    }

    // Restored results with missing labels are fetched again for the saved query.
    private fun restoreSearch() {
        val results = SearchResultSaver.results
        if (results.isNullOrEmpty()) return
        // One entry with a null or blank name is enough to refetch the whole list. If the saved
        // query is blank, the stale results stay as they are.
        val hasInvalid = results.any { it.name.isNullOrBlank() }
        if (hasInvalid) {
            if (!SearchResultSaver.query.isBlank()) {
                search(SearchResultSaver.query)
            }
        }
    }

    suspend fun refreshAll() {
        val source = repository
        val lists = withContext(Dispatchers.IO) {
            Quadruple(
                source.getFavorites(),
                source.getDownloads(),
                source.getHistory(),
                source.getDownloadSourceIds()
            )
        }
        // The four lists are read together on IO and applied in one update, so observers never see
        // favorites refreshed while downloads are still old.
        val (favs, dls, hist, sourceIds) = lists
        uiState.update {
            it.copy(
                favorites = favs,
                downloads = dls,
                history = hist,
                favoriteKeys = favs.map { SongUtils.dedupKey(it) }.toSet(),
                downloadSourceIds = sourceIds
            )
        }
    }

    suspend fun refreshSearchQueries() {
        val source = repository
        val searchQueries = withContext(Dispatchers.IO) {
            source.getSearchQueries()
        }
        uiState.update { it.copy(searchQueries = searchQueries) }
    }

    fun search(query: String) {
        val keyword = query.trim()
        // For example, "   " trims to "", so only the message is set and the method returns
        // without launching anything, leaving the current results on screen.
        if (keyword.isEmpty()) {
            uiState.update {
                it.copy(
                    error = null,
                    errorMessage = getApplication<Application>().getString(R.string.music_search_empty_keyword)
                )
            }
            return
        }
        viewModelScope.launch { FavoriteLookupCoroutine(this@MusicSearchContext, keyword)(this) }
        // The params are captured before the reset below, so the fetch uses the source that was
        // selected when search was called.
        val params = uiState.value.source
        uiState.update {
            // Page is reset to 1 and the old results are cleared, so a new query never mixes with
            // rows from the previous one.
            it.copy(
                section = SearchSection.SEARCH, query = keyword, resultsLoading = true,
                resultsLoadingMore = false, resultsError = false, resultsPage = 1, resultsHasMore = false,
                results = emptyList(), error = null, errorMessage = null
            )
        }
        Coroutines.launch(viewModelScope, null, null, CoroutineTask2(this, params, keyword, null), 3)
    }

    fun selectSection(section: SearchSection) {
        uiState.update { it.copy(section = section) }
        // Only these three list sections relaunch task 0. Switching to SEARCH changes just the
        // section field.
        if (section == SearchSection.FAVORITES || section == SearchSection.HISTORY || section == SearchSection.DOWNLOADS) {
            viewModelScope.launch { MusicEngineTask(this@MusicSearchContext, 0)(this) }
        }
    }

    fun describeResults(activity: Int, hasMore: Boolean, loadingMore: Boolean): String {
        val app = getApplication<Application>()
        // A count of 0 or less gives the no-results text. Otherwise loadingMore wins over hasMore:
        // for example, 20 results with both flags true shows the loading-more text. The plain
        // count text is built even when it is not returned.
        if (activity <= 0) return app.getString(R.string.music_search_no_results)
        val size = app.getString(R.string.music_search_result_count, activity)
        return when {
            loadingMore -> app.getString(R.string.music_search_loading_more, activity)
            hasMore -> app.getString(R.string.music_search_result_more, activity)
            else -> size
        }
    }

    /** The favorite button of a row (MusicActionCallback 6/12/15/19): adds or removes the favorite. */
    fun playTrack(track: Conversation) {
        viewModelScope.launch { addMusicFavoriteItem(track) }
    }

    /** Whether the track under [key] is a favorite. */
    suspend fun isMusicFavorite(key: String): Boolean = repository.database.favoriteDao().count(key) > 0

    /** A track started: the history list (and the others) are read again. */
    fun onPlayStarted() {
        viewModelScope.launch { refreshAll() }
    }

    /** Plays [track] with the list of the open section as the queue. */
    fun startTrack(track: Conversation) {
        viewModelScope.launch { MusicPlaybackSuspendLambda(this@MusicSearchContext, track).play() }
    }
}
