// Left out of the build (README): functions of SiteListSuspendTask.kt that nothing calls and whose
// helpers (SettingsWriter, SettingsEditTask, HostMatcher, SetFactory, ActivityUiTask, SongResolveTask)
// were found nowhere.
package unnamed

import android.widget.Toast
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.ui.EditHomeSiteActivity
import dev.qki.browser.ui.MoreSitesActivity
import dev.qki.browser.ui.music.MusicPlaybackService
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ────────── 站点筛选应用 ──────────

suspend fun MainActivity.applySiteFilter(query: String?) {
    // A null or blank query flips the list mode: hideList is the inverse of adBlockEnabled, so
    // true becomes false. The value is persisted first, then copied into defaultSiteSettings, then
    // sent to AdBlockManager with the unchanged whitelist.
    if (query == null || query.isBlank()) {
        // 空输入时切换名单模式
        val hideList = !defaultSiteSettings.adBlockEnabled
        SettingsWriter.write(settingsRepo.dataStore, SettingsEditTask(hideList, null, 0))
        defaultSiteSettings = BrowserSettings.copy(defaultSiteSettings, false, false, defaultSiteSettings.searchEngine, defaultSiteSettings.darkMode, hideList, defaultSiteSettings.adBlockSiteWhitelist, false, 0, 239)
        AdBlockManager.setFilter(FilterConfig(hideList, defaultSiteSettings.adBlockSiteWhitelist))
    } else {
        val currentFilter = defaultSiteSettings.adBlockSiteWhitelist
        // shouldHideList is true only when ad blocking is on and HostMatcher finds no match for
        // the query in the current whitelist.
        val shouldHideList = defaultSiteSettings.adBlockEnabled && !HostMatcher.contains(query, currentFilter)

        val newFilter = if (shouldHideList) {
            // The query is normalised before being added, e.g. " News.com " becomes "news.com".
            val lower = query.trim().lowercase()
            if (lower.isNotEmpty()) currentFilter + lower else currentFilter
        } else {
            SetFactory.build(query, currentFilter)
        }

        // The new set is saved, then copied into the in-memory settings. FilterConfig reads
        // adBlockEnabled from that updated copy.
        settingsRepo.saveSelectedKeys(newFilter)
        defaultSiteSettings = BrowserSettings.copy(defaultSiteSettings, false, false, defaultSiteSettings.searchEngine, defaultSiteSettings.darkMode, false, newFilter, false, 0, 223)
        AdBlockManager.setFilter(FilterConfig(defaultSiteSettings.adBlockEnabled, newFilter))
    }

    // Both branches end with the same UI step on the main thread.
    withContext(Dispatchers.Main, ActivityUiTask(this@applySiteFilter, null, 7))
}

suspend fun MusicPlaybackService.handlePlaybackUpdate(token: Int, song: Conversation, file: File) {
    // The song is resolved on IO; the token check below drops the result if another request began
    // meanwhile.
    val resolved = withContext(Dispatchers.IO, SongResolveTask(song, null, 8))
    // 只处理仍属于当前请求的结果
    if (token == this@handlePlaybackUpdate.requestToken) {
        val url = resolved.playUrl
        // Nothing happens unless the resolved play URL is non-blank and differs from the song's.
        if (!url.isNullOrBlank() && url != song.playUrl) {
            val oldKey = this@handlePlaybackUpdate.playlist.getOrNull(this@handlePlaybackUpdate.currentIndex)
                ?.let { SongUtils.dedupKey(it) }
            // The playlist slot is replaced only if the entry at currentIndex has the same dedup
            // key, and a new list is assigned instead of editing in place.
            if (oldKey == SongUtils.dedupKey(resolved)) {
                val newList = this@handlePlaybackUpdate.playlist.toMutableList()
                newList[this@handlePlaybackUpdate.currentIndex] = resolved
                this@handlePlaybackUpdate.playlist = newList
            }
            runOnMainThread(CallbackDispatcher2(resolved, 20))
            val player = this@handlePlaybackUpdate.player
            val currentKey = player.currentMediaItem?.mediaId
            // The media source is reset only when the player's current media id still equals the
            // resolved song's key.
            if (currentKey == SongUtils.dedupKey(resolved)) {
                this@handlePlaybackUpdate.setMediaSource(resolved, file, true)
            }
            this@handlePlaybackUpdate.buildNotification(resolved)
        }
    }
}
