/*
 * Adds two import actions to NovelViewModel, each launched in viewModelScope: importing a novel
 * file into the bookshelf and importing book sources from text. Both mark the state as loading,
 * run the import on the IO dispatcher, then write either the results or an error message back into
 * the shared state flow. Cancellation is rethrown so the scope can stop the coroutine, and every
 * other exception becomes the error text.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import dev.qki.browser.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun NovelViewModel.importNovel(uri: Uri) {
    viewModelScope.launch {
        // Moves to the SEARCH screen and clears hits and searched so that old search results are
        // not shown during the import.
        state.update {
            it.copy(
                screen = NovelScreen.SEARCH,
                loading = true,
                hits = emptyList<Any>(),
                searched = false,
                error = null,
            )
        }
        try {
            val r = withContext(Dispatchers.IO) { NovelImportCoroutine.importUri(app, uri, this@importNovel) }
            Analytics.logNovelImport(app, r.format)
            state.update {
                it.copy(
                    loading = false,
                    shelf = r.bookshelf,
                    message = app.getString(
                        R.string.novel_import_ok,
                        r.report.name,
                        r.importedChapters,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the handler
            // below would swallow cancellation and record it as an error.
            throw e
        } catch (e: Exception) {
            state.update {
                it.copy(loading = false, error = e.message ?: app.getString(R.string.novel_import_failed))
            }
        }
    }
}

fun NovelViewModel.importSources(uri: Uri) {
    viewModelScope.launch {
        state.update { it.copy(loading = true, error = null) }
        try {
            val (added, entities, loaded) =
                withContext(Dispatchers.IO) { NovelImportCoroutine.importText(app, uri, this@importSources) }
            // The loaded list is stored before the state update, so sourceCount matches
            // bookSources.
            bookSources = loaded
            state.update {
                it.copy(
                    sourceCount = loaded.size,
                    loading = false,
                    error = if (added == 0) app.getString(R.string.novel_import_sources_empty) else null,
                    message = if (added > 0) app.getString(R.string.novel_import_sources_ok, added) else null,
                    managedSources = entities.map { entity -> with(NovelViewModel) { entity.toSourceInfo() } },
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.update {
                it.copy(loading = false, error = e.message ?: app.getString(R.string.novel_import_failed))
            }
        }
    }
}
