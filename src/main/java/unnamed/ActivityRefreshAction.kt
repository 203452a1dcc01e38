/*
 * Reloads screen state for the downloads or chat activity held by target, casting target to
 * whichever activity the called method expects. refreshDownloads reads every download row on the
 * IO dispatcher, hands the rows to the activity and redraws. Only when restart is set does it then
 * keep a single progress-polling job alive while any row is queued or running, and cancel that job
 * otherwise.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import dev.qki.browser.BrowserApp
import dev.qki.browser.ui.DownloadsActivity
import dev.qki.browser.ui.ai.ChatGptActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityRefreshAction(
    private val target: ContextHolder,
    private val restart: Boolean,
) {
    suspend fun refreshDownloads() {
        val activity = target as DownloadsActivity
        val items = withContext(Dispatchers.IO) {
            BrowserApp.instance.database.downloadDao().getAll()
        }
        activity.downloads = items
        activity.refreshList()
        activity.updateEmptyState()
        if (!restart)
            return
        if (items.any { it.status == "queued" || it.status == "running" }) {
            // An active job is left running, so repeated refreshes never start a second poller.
            if (activity.downloadJob?.isActive == true) {
                return
            }
            activity.downloadJob = activity.lifecycleScope.launch {
                activity.pollDownloadProgress()
            }
        } else {
            activity.downloadJob?.cancel()
            activity.downloadJob = null
        }
    }

    suspend fun restartDownloads() {
        delay(200)
        val activity = target as DownloadsActivity
        activity.setRefreshing(restart)
    }

    suspend fun refreshChat() {
        val activity = target as ChatGptActivity
        activity.syncAccount(restart)
    }
}
