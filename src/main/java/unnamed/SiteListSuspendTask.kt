/*
 * Extension functions run as coroutines for the home-site editor, the more-sites screen and the
 * music service. saveSiteEntry merges one entry into the stored home shortcuts, matching by server
 * id or URL. It saves at most 48 and hands a UI step to the main thread. loadMoreSites shows
 * cached sites first when not searching, then always fetches a fresh list on IO, and reports an
 * error only if nothing is on screen. handlePlaybackUpdate resolves a song's cover off the main
 * thread and applies it only while the request token still matches.
 */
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

suspend fun EditHomeSiteActivity.saveSiteEntry(entry: SiteEntry) {
    val items = (ShortcutManager2.loadShortcuts(this@saveSiteEntry) ?: emptyList()).toMutableList()

    // The server id counts only when entry.id is non-null; otherwise the URL must be equal, so an
    // entry with a null id and a known URL updates that shortcut.
    val matchedIndex = items.indexOfFirst { (entry.id != null && it.serverId == entry.id) || it.url == entry.url }
    val added = matchedIndex < 0
    if (added) {
        // A new shortcut gets a fresh id, source "user" and a false age-gate flag, and is appended
        // at the end.
        items.add(HomeShortcut(IconResolver.newId(), entry.title, entry.url, entry.iconUrl, entry.id, "user", false))
        SiteSyncService.addCatalogEntries(this@saveSiteEntry, null, entry.id, entry.url)
    } else {
        val current = items[matchedIndex]
        // 保留原有的 id，不合法时重新生成
        val keepKey = IconResolver.canonicalId(current.id) ?: IconResolver.newId()
        // A blank title or null icon keeps the old value, an existing serverId wins over entry.id,
        // and the age-gate flag carries over.
        items[matchedIndex] = HomeShortcut(
            keepKey,
            entry.title.ifBlank { current.title },
            entry.url,
            entry.iconUrl ?: current.icon,
            current.serverId ?: entry.id,
            "user",
            current.ageGateEnabled
        )
        SiteSyncService.addCatalogEntries(this@saveSiteEntry, null, entry.id, entry.url)
    }
    // Only the first 48 items are saved, so with 50 items the last two, including one just
    // appended, are not stored.
    ShortcutManager2.updateShortcuts(ContextHolder.get(this@saveSiteEntry), this@saveSiteEntry, items.take(48))
    // The block receives 1 after an insert and 0 after an update.
    withContext(Dispatchers.Main, SiteUpdateBlock(this@saveSiteEntry, null, if (added) 1 else 0) as suspend CoroutineScope.() -> Any?)
}

// ────────── MoreSites ──────────

suspend fun MoreSitesActivity.loadMoreSites(query: String) {
    // A whitespace-only query trims to empty and loads the hot list, not a search.
    val searchKey = query.trim()
    val isSearching = searchKey.isNotEmpty()
    
    // 更新标题
    binding.title.text = if (isSearching) getString(R.string.more_sites_search_result) else getString(R.string.more_sites_hot_title)
    
    if (isSearching) {
        // 搜索时显示进度
        binding.progress.visibility = android.view.View.VISIBLE
        binding.empty.visibility = android.view.View.GONE
    } else {
        // A non-empty cache is shown at once with no spinner; the spinner appears only when there
        // is nothing to show.
        val cached = withContext(Dispatchers.IO, CachedSitesTask(this@loadMoreSites, null, 1))
        if (cached != null && cached.items.isNotEmpty()) {
            showSites(cached)
            binding.progress.visibility = android.view.View.GONE
        } else {
            binding.progress.visibility = android.view.View.VISIBLE
            binding.empty.visibility = android.view.View.GONE
        }
    }
    
    try {
        // The fresh load runs in both modes, so cached items are replaced when it succeeds.
        val fresh = withContext(Dispatchers.IO, SiteLoadTask(isSearching, this@loadMoreSites, searchKey, null, 3))
        showSites(fresh)
    } catch (e: CancellationException) {
        // Rethrown so the general catch below does not swallow coroutine cancellation.
        throw e
    } catch (e: Exception) {
        // If items are already shown, for example from the cache, a failed load stays silent.
        val currentList = siteState?.items
        if (currentList.isNullOrEmpty()) {
            // 没数据了显示错误
            val msg = e.message ?: getString(R.string.more_sites_load_failed)
            Toast.makeText(this@loadMoreSites, msg, Toast.LENGTH_SHORT).show()
            binding.empty.visibility = android.view.View.VISIBLE
            binding.list.visibility = android.view.View.GONE
        }
    } finally {
        // Runs on success, failure and cancellation, so the spinner never stays visible.
        binding.progress.visibility = android.view.View.GONE
    }
}

// ────────── Music cover fill-in ──────────

suspend fun MusicPlaybackService.handlePlaybackUpdate(token: Int, song: Conversation, file: File) {
    // Same flow as the play-URL variant, but it compares picUrl and refreshes the notification
    // instead of rebuilding it.
    val resolved = withContext(Dispatchers.IO, CoroutineTask(song, null, 8) as suspend CoroutineScope.() -> Conversation)
    // 只处理仍属于当前请求的结果
    if (token == this@handlePlaybackUpdate.requestToken) {
        val url = resolved.picUrl
        if (!url.isNullOrBlank() && url != song.picUrl) {
            val oldKey = this@handlePlaybackUpdate.playlist.getOrNull(this@handlePlaybackUpdate.currentIndex)
                ?.let { SongUtils.dedupKey(it) }
            if (oldKey == SongUtils.dedupKey(resolved)) {
                val newList = this@handlePlaybackUpdate.playlist.toMutableList()
                newList[this@handlePlaybackUpdate.currentIndex] = resolved
                this@handlePlaybackUpdate.playlist = newList
            }
            runOnMainThread(CallbackDispatcher2(resolved, 20))
            val player = this@handlePlaybackUpdate.player
            val currentKey = player.currentMediaItem?.mediaId
            if (currentKey == SongUtils.dedupKey(resolved)) {
                this@handlePlaybackUpdate.setMediaSource(resolved, file, true)
            }
            this@handlePlaybackUpdate.refreshNotification(resolved)
        }
    }
}
