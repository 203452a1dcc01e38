/*
 * Runs one of the music settings screen's storage actions, chosen by caseIndex. Case 0 clears
 * stored music on IO, then shows a toast and refreshes usage. Case 1 trims the play cache and
 * download quota. Case 2 runs case 1 on IO and then refreshes. Any other index reads the usage on
 * IO and displays it.
 */
package unnamed

import android.widget.TextView
import android.widget.Toast

import dev.qki.browser.R
import dev.qki.browser.ui.music.MusicSettingsActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicSettingsContinuation(
    private val activity: MusicSettingsActivity,
    private val caseIndex: Int,
) {
    suspend fun run(): Any? = when (caseIndex) {
        0 -> {
            withContext(Dispatchers.IO) { MusicStorageContinuation(activity, 0).run() }
            Toast.makeText(activity, R.string.music_storage_cache_cleared, Toast.LENGTH_SHORT).show()
            activity.refreshStorageUsage()
            Unit
        }
        1 -> {
            MusicAudioCache.trimPlayCache(activity, null)
            MusicAudioCache.trimDownloadQuota(activity, activity.musicSettings.value, null)
            Unit
        }
        2 -> {
            withContext(Dispatchers.IO) { MusicSettingsContinuation(activity, 1).run() }
            activity.refreshStorageUsage()
            Unit
        }
        else -> {
            // The IO step yields a pair of cache size and then download size. Both are read as
            // Number and widened to Long before formatting.
            val usage = withContext(Dispatchers.IO) { MusicStorageContinuation(activity, 1).run() } as Pair<*, *>
            val cache = (usage.first as Number).toLong()
            val download = (usage.second as Number).toLong()
            (activity.binding.storageUsageText as TextView).text = activity.getString(
                R.string.music_storage_usage,
                activity.formatSize(cache),
                activity.formatSize(download),
            )
            Unit
        }
    }
}
