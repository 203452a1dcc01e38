package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

private class NovelViewModelTasks(
    private val viewModel: NovelViewModel,
) {
    suspend fun loadPage() {
        val loaded = withContext(Dispatchers.IO) {
            viewModel.sourceManager.loadSettings()
        }
        // Set before the state update, so anything reacting to the new state already sees the
        // loaded initialized flag.
        viewModel.initialized = loaded.initialized
        // Reading `it` inside update keeps screen and contentLoaded from the latest state, so a
        // screen change made during the IO load is not overwritten.
        viewModel.state.update { it.copy(
            origins = loaded.origins,
            selectedSourceId = loaded.selectedSourceId,
            sourceCount = loaded.sourceCount,
            loading = loaded.loading,
            // The reader shows a loader only while it has no content yet.
            contentLoading = it.screen == NovelScreen.READER && !loaded.initialized && !it.contentLoaded,
        ) }
    }

    suspend fun applyPendingImport() {
        val repository = viewModel.novelRepository
        // With nothing pending this returns early, so applyImport is never called and state is
        // left untouched.
        if (!repository.hasPendingImport()) {
            return
        }
        val pending = repository.loadPendingImport()
        val current = repository.currentImports()
        // applyImport runs on Main after both loads finish, so it always gets the pending import
        // and the current imports together.
        withContext(Dispatchers.Main) {
            viewModel.applyImport(pending, current)
        }
    }

    suspend fun searchBooks() {
        val sources = withContext(Dispatchers.IO) {
            viewModel.novelRepository.getWebOrigins()
        }
        // Entering search wipes the query, results, failures and progress, so no earlier search
        // shows up next to the new source list.
        viewModel.state.update { it.copy(
            screen = NovelScreen.SEARCH,
            searchSources = sources,
            searching = false,
            query = null,
            searchResults = emptyList(),
            failedSources = emptyList(),
            searchProgress = SearchProgress(),
        ) }
    }

    suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            NovelCacheStore.clearAll(viewModel.application)
        }
        // The list is emptied only after clearAll returns; if it throws, the old entries stay.
        viewModel.state.update { it.copy(cacheEntries = emptyList()) }
    }

    suspend fun resetSettings() {
        // Clears every key in this DataStore, not only one source's settings.
        viewModel.sourceManager.dataStore.edit { it.clear() }
    }

    suspend fun loadCached() {
        val books = withContext(Dispatchers.IO) {
            NovelCacheStore.cachedBooks()
        }
        viewModel.state.update { it.copy(screen = NovelScreen.CACHED, cachedBooks = books) }
    }

    suspend fun loadHistory() = viewModel.novelRepository.observeHistory()

    suspend fun loadHistoryScreen() {
        val history = withContext(Dispatchers.IO) {
            viewModel.novelRepository.observeHistory()
        }
        viewModel.state.update { it.copy(screen = NovelScreen.HISTORY, history = history) }
        viewModel.application.logEvent(null, "novel_history_open")
    }

    suspend fun loadSources() {
        val sources = withContext(Dispatchers.IO) {
            viewModel.novelRepository.getSources()
        }
        viewModel.state.update { it.copy(screen = NovelScreen.SOURCES, shelf = sources.map(viewModel::toSourceInfo)) }
    }

    suspend fun saveReadProgress() {
        viewModel.saveReadProgress()
    }
}
