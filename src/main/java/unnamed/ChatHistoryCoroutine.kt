/*
 * Loads chat history on the IO dispatcher, filters it by the activity's query against entry
 * titles, and shows the matches in a list adapter. The first load creates the adapter with open
 * and delete callbacks; later loads reuse it and replace its items. Clearing runs on IO, then
 * shows a toast and asks the activity to reload the list.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.data.ChatGptConversationEntity
import dev.qki.browser.ui.SafeRecyclerView
import dev.qki.browser.ui.ai.ChatGptHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatHistoryCoroutine {
    @JvmStatic
    suspend fun loadHistory(activity: ChatGptHistoryActivity) =
        activity.historyRepo.getHistorySnapshot()

    @JvmStatic
    suspend fun refreshHistoryList(activity: ChatGptHistoryActivity) {
        // Only the IO read moves off the caller's context; filtering and adapter updates run back
        // on the caller's context. The unfiltered snapshot is kept on the activity.
        activity.allHistory = withContext(Dispatchers.IO) { loadHistory(activity) }
        val filtered = SearchFilter.filter(activity.allHistory, activity.query) { entry -> (entry as ChatGptConversationEntity).title }
        val adapter = activity.adapter
        // The adapter gets a copy of the filtered list, so it holds its own list rather than the
        // filter's result.
        if (adapter == null) {
            activity.adapter = BrowserListAdapter(
                ArrayList(filtered),
                ItemCallback { entry -> activity.openHistoryEntry(entry as ChatGptConversationEntity) },
                ItemCallback { entry -> activity.deleteHistoryEntry(entry as ChatGptConversationEntity) },
                2
            )
            (activity.binding.historyList as SafeRecyclerView).adapter = activity.adapter
        } else {
            adapter.replace(filtered)
        }
        // The empty state shows whenever nothing matches, whether history is empty or the query
        // excludes every entry.
        activity.updateEmptyState(filtered.isEmpty())
    }

    @JvmStatic
    suspend fun clearHistoryStore(activity: ChatGptHistoryActivity) {
        activity.historyRepo.clearHistory()
    }

    @JvmStatic
    suspend fun clearHistoryAndRefresh(activity: ChatGptHistoryActivity) {
        withContext(Dispatchers.IO) { clearHistoryStore(activity) }
        // The toast and reload run only after clearing returns without throwing.
        Toast.makeText(activity, R.string.chatgpt_history_cleared, Toast.LENGTH_SHORT).show()
        activity.reloadList()
    }
}
