package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

internal class NovelViewModelTasks(
    private val viewModel: NovelViewModel,
) {
    suspend fun loadPage() {
        val loaded = withContext(Dispatchers.IO) {
            viewModel.sourceManager.loadSettings()
        }
        // Set before the state update, so anything reacting to the new state already sees whether
        // the reader guide was seen.
        viewModel.initialized = loaded.tapGuideSeen
        // Reading `it` inside update keeps the screen from the latest state, so a screen change
        // made during the IO load is not overwritten.
        viewModel.state.update { it.copy(
            fontSp = loaded.fontSize,
            lineSpacing = loaded.lineSpacing,
            turnMode = loaded.turnMode,
            readerTheme = loaded.theme,
            showReaderGuide = !loaded.tapGuideSeen,
        ) }
    }

    suspend fun searchBooks() {
        val sources = withContext(Dispatchers.IO) {
            viewModel.novelRepository.getWebOrigins()
        }
        // Entering search wipes the query and results, so no earlier search shows up next to the
        // new source list.
        viewModel.state.update { it.copy(
            screen = NovelScreen.SEARCH,
            origins = sources,
            loading = false,
            query = "",
            hits = emptyList<Any>(),
            searched = false,
        ) }
    }

    suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            NovelCacheStore.clearAll(viewModel.app)
        }
        // The list is emptied only after clearAll returns; if it throws, the old entries stay.
        viewModel.state.update { it.copy(cachedBooks = emptyList<Any>()) }
    }

    suspend fun resetSettings() {
        // Clears every key in this DataStore, not only one source's settings.
        viewModel.sourceManager.datastore1.edit { it.clear() }
    }

    suspend fun loadCached() {
        val books = withContext(Dispatchers.IO) {
            NovelCacheStore.cachedBooks()
        }
        viewModel.state.update { it.copy(screen = NovelScreen.CACHED, cachedBooks = books) }
    }

    suspend fun loadHistory() = viewModel.novelRepository.loadHistory()

    suspend fun loadHistoryScreen() {
        val history = withContext(Dispatchers.IO) {
            viewModel.novelRepository.loadHistory()
        }
        viewModel.state.update { it.copy(screen = NovelScreen.HISTORY, history = history) }
        Analytics.logEvent(viewModel.app, null, "novel_history_open")
    }

    suspend fun loadSources() {
        val sources = withContext(Dispatchers.IO) {
            viewModel.novelRepository.loadSources()
        }
        viewModel.state.update { it.copy(screen = NovelScreen.SOURCES, managedSources = sources.map { with(NovelViewModel) { it.toSourceInfo() } }) }
    }

    suspend fun saveReadProgress() {
        viewModel.saveReadProgress()
    }
}
