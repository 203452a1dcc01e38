/*
 * Loads one page of discover articles into the view model's shared state, either replacing the
 * current list or appending to it. Every state change goes through a compareAndSet retry loop, so
 * an update made concurrently by other code is re-read rather than overwritten. Flags are set
 * first, then the API call runs on the IO dispatcher. The result is merged in, or the error is
 * recorded.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookLoadCoroutine(
    val presenter: DiscoverViewModel,
    val replace: Boolean,
    val force: Boolean,
) {
    suspend fun load() {
        val state = presenter.state
        var currentState: DiscoverUiState
        // A forced load shows refreshing instead of loading. An append keeps the previous error.
        // For example, replace=true with force=false gives loading=true, refreshing=false and a
        // cleared error.
        do {
            currentState = state.value
        } while (!state.compareAndSet(
                currentState,
                currentState.copy(
                    loading = !force && replace,
                    refreshing = force,
                    error = if (replace) null else currentState.error,
                )
            )
        )
        try {
            // A replace, or a null or empty cursor, requests the first page with a null cursor.
            val cursor = state.value.nextCursor.let { if (replace || it.isNullOrEmpty()) null else it }
            val page = withContext(Dispatchers.IO) { presenter.api.discover(cursor) }
            val items: List<DiscoverArticle> =
                page.items
            // The merge is recomputed inside the loop, so a retry appends to the latest items.
            do {
                currentState = state.value
                val mergedItems: List<DiscoverArticle> =
                    if (replace) items else (currentState.items as List<DiscoverArticle>) + items
            } while (!state.compareAndSet(
                    currentState,
                    currentState.copy(
                        loading = false,
                        refreshing = false,
                        items = mergedItems,
                        nextCursor = page.nextCursor,
                        error = null,
                        empty = mergedItems.isEmpty(),
                    )
                )
            )
            // Only a first page fetched with no filter is handed to the preloader cache.
            if (replace && !presenter.hasFilter()) {
                DiscoverPreloader.cacheResult(page.nextCursor, items)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not recorded as a load error.
            throw e
        } catch (e: Exception) {
            // Existing items are kept on failure, and empty reports whether any remain.
            do {
                currentState = state.value
            } while (!state.compareAndSet(
                    currentState,
                    currentState.copy(
                        loading = false,
                        refreshing = false,
                        error = e.message,
                        empty = currentState.items.isEmpty(),
                    )
                )
            )
        }
    }
}
