/*
 * Loads bookmarks from the database on the IO dispatcher, filters them by the activity's current
 * query and shows them in the activity's list, creating the adapter on the first load. Clearing
 * wipes the bookmark data on IO, then shows a toast and asks the activity to reload. All state
 * lives on the activity: its bookmarks, query and adapter fields.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.data.BookmarkEntity

import dev.qki.browser.R
import dev.qki.browser.ui.BookmarksActivity
import dev.qki.browser.ui.SafeRecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarksCoroutine(private val activity: BookmarksActivity) {
    // Read-only query outside a transaction.
    private suspend fun loadFromChannel() =
        DbUtil
            .performSuspending(
                ActionDispatcher(6),
                activity.dataRepo.bookmarkDao.database,
                true,
                false,
            )

    suspend fun refreshBookmarks() {
        // The cast checks only that the result is a List; element types are not checked here.
        activity.bookmarks = withContext(Dispatchers.IO) {
            BookmarksCoroutine(activity).loadFromChannel()
        } as List<BookmarkEntity>

        // activity.bookmarks keeps the full list, and only the filtered copy reaches the adapter.
        val filtered = SearchFilter.filter(activity.bookmarks, activity.query, ActionDispatcher(8))

        // With an adapter present, its existing ArrayList is refilled in place and the method
        // returns, so the creation branch is skipped.
        activity.adapter?.let {
            (it.data as ArrayList<Any?>).clear()
            (it.data as ArrayList<Any?>).addAll(filtered)
            it.refresh()
            return
        } ?: run {
            (activity.binding.recyclerView as SafeRecyclerView).adapter = BrowserListAdapter(
                ArrayList(filtered),
                BookmarkClickHandler(activity, 0),
                BookmarkClickHandler(activity, 1),
                1,
            ).also {
                // Storing the adapter sends later refreshes down the in-place path.
                activity.adapter = it
            }
        }
    }

    suspend fun clearBookmarksInDisk() {
        val dataRepo = activity.dataRepo
        CacheHelper.VARIANT_4
            .runWithDiskCheck(dataRepo.context, DataRepoTask(dataRepo, null, 0))
    }

    /**
     * Awaiting the IO clear before the toast and reload means the reload reads the emptied data.
     */
    suspend fun clearAllBookmarks() {
        withContext(Dispatchers.IO) {
            BookmarksCoroutine(activity).clearBookmarksInDisk()
        }
        Toast.makeText(activity, R.string.bookmarks_cleared_toast, Toast.LENGTH_SHORT).show()
        activity.reloadBookmarks()
    }
}
