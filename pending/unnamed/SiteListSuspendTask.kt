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
    val items = HomeSiteStorage.VARIANT_5.fetchLatestRelease(this@saveSiteEntry)

    val matchedIndex = items.indexOfFirst { HomeSiteStorage.isSameRelease(it, entry.url, entry.id, entry.category) }
    val added = matchedIndex < 0
    if (added) {
        items.add(SiteMapper.map(entry).copy(tag = "user"))
        SiteSyncService.save(this@saveSiteEntry, entry.url, entry.id, entry.category)
    } else {
        val current = items[matchedIndex]
        // 依次尝试新地址、旧地址取图标，都取不到时随机生成
        val keepKey = IconResolver.resolve(entry.url)
            ?: IconResolver.resolve(current.key)
            ?: IconResolver.resolve(null)
            ?: IconResolver.random()
        items[matchedIndex] = current.copy(
            key = keepKey,
            name = entry.title.ifBlank { current.name },
            keywordsKey = current.keywordsKey ?: entry.id,
            tag = "user"
        )
        SiteSyncService.save(this@saveSiteEntry, entry.url, entry.id, entry.category)
    }
    // Only the first 48 items are passed for shortcuts.
    ShortcutManager2.updateShortcuts(ContextHolder.get(this@saveSiteEntry), this@saveSiteEntry, items.take(48))
    withContext(Dispatchers.Main, SiteUpdateBlock(this@saveSiteEntry, null, if (added) 1 else 0) as suspend CoroutineScope.() -> Any?)
}

// ────────── 站点筛选应用 ──────────

suspend fun MainActivity.applySiteFilter(query: String?) {
    // A null or blank query toggles isHideList and keeps the filter set unchanged.
    if (query == null || query.isBlank()) {
        // 空输入时切换名单模式
        val hideList = !defaultSiteSettings.adBlockEnabled
        SettingsWriter.write(settingsRepo.dataStore, SettingsEditTask(hideList, null, 0))
        defaultSiteSettings = BrowserSettings.copy(defaultSiteSettings, false, false, defaultSiteSettings.searchEngine, defaultSiteSettings.darkMode, hideList, defaultSiteSettings.adBlockSiteWhitelist, false, 0, 239)
        AdBlockManager.setFilter(FilterConfig(hideList, defaultSiteSettings.adBlockSiteWhitelist))
    } else {
        val currentFilter = defaultSiteSettings.adBlockSiteWhitelist
        // Adds to the hide list only when in hide-list mode and the host is not already matched;
        // otherwise SetFactory builds the set from the query and current filter.
        val shouldHideList = defaultSiteSettings.adBlockEnabled && !HostMatcher.contains(query, currentFilter)

        val newFilter = if (shouldHideList) {
            val lower = query.trim().lowercase()
            if (lower.isNotEmpty()) currentFilter + lower else currentFilter
        } else {
            SetFactory.build(query, currentFilter)
        }

        settingsRepo.saveSelectedKeys(newFilter)
        defaultSiteSettings = BrowserSettings.copy(defaultSiteSettings, false, false, defaultSiteSettings.searchEngine, defaultSiteSettings.darkMode, false, newFilter, false, 0, 223)
        AdBlockManager.setFilter(FilterConfig(defaultSiteSettings.adBlockEnabled, newFilter))
    }

    withContext(Dispatchers.Main, ActivityUiTask(this@applySiteFilter, null, 7))
}

// ────────── MoreSites ──────────

suspend fun MoreSitesActivity.loadMoreSites(query: String) {
    val searchKey = query.trim()
    val isSearching = searchKey.isNotEmpty()
    
    // 更新标题
    binding.title.text = if (isSearching) getString(R.string.more_sites_search_result) else getString(R.string.more_sites_hot_title)
    
    if (isSearching) {
        // 搜索时显示进度
        binding.progress.visibility = android.view.View.VISIBLE
        binding.empty.visibility = android.view.View.GONE
    } else {
        val cached = withContext(Dispatchers.IO, CachedSitesTask(this@loadMoreSites, null, 1))
        // Cached sites are shown at once and the spinner hidden, while the fresh load below still
        // runs and replaces them.
        if (cached != null && cached.items.isNotEmpty()) {
            showSites(cached)
            binding.progress.visibility = android.view.View.GONE
        } else {
            binding.progress.visibility = android.view.View.VISIBLE
            binding.empty.visibility = android.view.View.GONE
        }
    }
    
    try {
        val fresh = withContext(Dispatchers.IO, SiteLoadTask(isSearching, this@loadMoreSites, searchKey, null, 3))
        showSites(fresh)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val currentList = siteState?.items
        // The error is only surfaced when nothing is shown; a failed refresh leaves earlier cached
        // or loaded sites visible.
        if (currentList.isNullOrEmpty()) {
            // 没数据了显示错误
            val msg = e.message ?: getString(R.string.more_sites_load_failed)
            Toast.makeText(this@loadMoreSites, msg, Toast.LENGTH_SHORT).show()
            binding.empty.visibility = android.view.View.VISIBLE
            binding.list.visibility = android.view.View.GONE
        }
    } finally {
        binding.progress.visibility = android.view.View.GONE
    }
}

suspend fun MusicPlaybackService.handlePlaybackUpdate(token: Int, song: Conversation, file: File) {
    val resolved = withContext(Dispatchers.IO, SongResolveTask(song, null, 8))
    // 只处理仍属于当前请求的结果
    if (token == this@handlePlaybackUpdate.requestToken) {
        val url = resolved.playUrl
        // Nothing changes when no URL was resolved or it equals the one already held.
        if (!url.isNullOrBlank() && url != song.playUrl) {
            val oldKey = this@handlePlaybackUpdate.playlist.getOrNull(this@handlePlaybackUpdate.currentIndex)
                ?.let { SongUtils.dedupKey(it) }
            // The playlist slot is replaced only if the song at currentIndex still has the same
            // dedup key as the resolved one, since the index may now point at a different song.
            if (oldKey == SongUtils.dedupKey(resolved)) {
                val newList = this@handlePlaybackUpdate.playlist.toMutableList()
                newList[this@handlePlaybackUpdate.currentIndex] = resolved
                this@handlePlaybackUpdate.playlist = newList
            }
            runOnMainThread(CallbackDispatcher2(resolved, 20))
            val player = this@handlePlaybackUpdate.player
            val currentKey = player.currentMediaItem?.mediaId
            // The media source is swapped only when the player's current mediaId matches, so a
            // resolved URL never interrupts a different track.
            if (currentKey == SongUtils.dedupKey(resolved)) {
                this@handlePlaybackUpdate.setMediaSource(resolved, file, true)
            }
            this@handlePlaybackUpdate.buildNotification(resolved)
        }
    }
}
