/*
 * Clears finished downloads: kind 0 hands every completed, failed or cancelled row to
 * cancelDownload, which deletes it; any other kind runs kind 0 on the IO dispatcher, then toasts,
 * waits 200 ms and reloads the list.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import dev.qki.browser.ui.DownloadsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DownloadsCleanupCoroutine(
    private val kind: Int,
    private val activity: DownloadsActivity
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                val dao = BrowserApp.instance.database.downloadDao()
                dao.getAll().forEach { entity ->
                    if (entity.status == "completed" || entity.status == "failed" || entity.status == "cancelled") {
                        DownloadCoordinator.cancelDownload(activity, entity.id)
                    }
                }
            }

            else -> {
                withContext(Dispatchers.IO) {
                    DownloadsCleanupCoroutine(0, activity).run()
                }
                Toast.makeText(activity, R.string.downloads_cleared_toast, Toast.LENGTH_SHORT).show()
                // The row deletions run as separate coroutines, so the pause only gives them time;
                // it does not wait for them.
                delay(200)
                activity.loadDownloads(false)
            }
        }
    }
}
