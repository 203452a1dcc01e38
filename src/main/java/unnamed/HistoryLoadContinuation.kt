/*
 * Loads history entries on the IO dispatcher and stores them on the activity. It then filters them
 * by the current query and shows them in the recycler, building the adapter once and refilling it
 * on later loads. Clearing deletes on IO, then shows a toast and asks the activity to refresh.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.data.HistoryEntity
import dev.qki.browser.R
import dev.qki.browser.ui.HistoryActivity
import dev.qki.browser.ui.SafeRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object HistoryLoadContinuation {
    suspend fun loadEntries(activity: HistoryActivity) =
        DbUtil.performSuspending(HistoryFunction(500, 0), activity.dataRepo.historyDao.database, true, false) as List<HistoryEntity>

    suspend fun loadAndRender(activity: HistoryActivity) {
        // withContext returns to the caller's context, so the adapter work below stays off the IO
        // dispatcher.
        val entries = withContext(Dispatchers.IO) { loadEntries(activity) }
        activity.historyEntries = entries
        val list = SearchFilter.filter(entries, activity.query, ActionDispatcher(29))
        val adapter = activity.adapter
        // The first load builds the adapter and stores it on the activity, so later loads take the
        // else branch.
        if (adapter == null) {
            val recycler = activity.binding.recyclerView as SafeRecyclerView
            recycler.setAdapter(
                BrowserListAdapter(
                    ArrayList(list),
                    HistoryItemCallback(activity, 0),
                    HistoryItemCallback(activity, 1),
                    5
                ).also { activity.adapter = it }
            )
        } else {
            // The list is changed in place, which relies on the adapter still holding the
            // ArrayList passed in when it was created.
            val data = adapter.data as ArrayList<Any?>
            data.clear()
            data.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    suspend fun deleteAll(activity: HistoryActivity) {
        val repo = activity.dataRepo
        repo.clearHistory()
    }

    suspend fun clearHistory(activity: HistoryActivity) {
        // The toast and refresh run only after the delete finishes, since withContext suspends
        // until it returns.
        withContext(Dispatchers.IO) { deleteAll(activity) }
        Toast.makeText(activity, R.string.history_cleared_toast, Toast.LENGTH_SHORT).show()
        activity.refresh()
    }
}
