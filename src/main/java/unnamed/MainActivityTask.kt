/*
 * Runs one of eleven MainActivity jobs as a suspend lambda over a CoroutineScope, chosen by
 * variant, with any value above 9 showing the reward summary. The jobs clear caches, cookies or
 * history, collect stored state, check for updates, detect a first install, push changed settings
 * into WebViews, refresh a shortcut item and fetch rewards; two move blocking work to
 * Dispatchers.IO before touching the UI.
 */
package unnamed

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class MainActivityTask(
    val variant: Int,
    val self: MainActivity,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> {
            clearCaches()
        }
        1 -> {
            clearCookies()
        }
        2 -> {
            clearHistoryData()
        }
        3 -> {
            clearHistory()
        }
        4 -> {
            collectState()
        }
        5 -> {
            checkForUpdates()
        }
        6 -> {
            loadInstallState()
        }
        7 -> {
            applySettings()
        }
        8 -> {
            refreshShortcutBar()
        }
        9 -> {
            loadRewardSummary()
        }
        else -> {
            loadRewardAndShow()
        }
    }

    /**
     * Both cache directories are deleted before the internal one is recreated, and
     * BrowserActionCoroutine with variant 1 then runs on Dispatchers.Main.
     */
    private suspend fun clearCaches() {
        val cacheDir = self.cacheDir
        CacheHelper.deleteQuietly(cacheDir)
        self.externalCacheDir?.let { CacheHelper.deleteQuietly(it) }
        initWebEngine()
        withContext(Dispatchers.Main, BrowserActionCoroutine(self, null, 1) as suspend CoroutineScope.() -> Any?)
    }

    /** Makes the cache directory again, so the web engine has its cache to write to. */
    private fun initWebEngine() {
        self.cacheDir.mkdirs()
    }

    /**
     * removeAllCookies gets no callback, so its completion is not awaited; flush then asks
     * CookieManager to persist its current store.
     */
    private suspend fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        withContext(Dispatchers.Main, BrowserActionCoroutine(self, null, 2) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Unlike variant 3, this clears on the caller's dispatcher and shows no toast.
     */
    private suspend fun clearHistoryData() {
        self.dataRepo.clearHistory()
    }

    /**
     * A failed clear shows the exception message, or its class name when the message is null, in a
     * long toast instead of the success toast.
     */
    private suspend fun clearHistory() {
        try {
            withContext(Dispatchers.IO) { self.dataRepo.clearHistory() }
            Toast.makeText(self, R.string.history_cleared_toast, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(self, e.message ?: e.javaClass.simpleName, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * collect does not return until the flow completes or the coroutine is cancelled.
     */
    private suspend fun collectState() {
        ActivityStateStore.load(self)
        ActivityStateStore.state.collect(FlowObserver(self, 4))
    }

    private suspend fun checkForUpdates() {
        UpdateChecker.checkAndPrompt(self, true)
    }

    private suspend fun loadInstallState(): Any? {
        UpdateLauncher.ensureReady(self, self.settingsRepo)
        val dir = self.dataRepo.context.noBackupFilesDir
        if (!dir.exists()) dir.mkdirs()
        val marker = File(dir, "install_session_marker")
        // 标记文件新建成功即视为首次启动
        return if (marker.createNewFile()) {
            self.dataRepo.markInstalled()
            InitialState.EMPTY to 0
        } else {
            self.dataRepo.loadState()
        }
    }

    /**
     * Everything after keepScreenOn is skipped when the first emitted settings equal
     * defaultSiteSettings.
     */
    private suspend fun applySettings() {
        self.keepScreenOn()
        val newSettings = self.settingsRepo.settingsFlow.first()
        if (newSettings != self.defaultSiteSettings) {
            self.defaultSiteSettings = newSettings
            // 调试开关同步到 WebView
            val enable = newSettings.webContentsDebuggingEnabled
            // A RuntimeException here is logged, and the rest of the settings are still applied.
            try {
                WebView.setWebContentsDebuggingEnabled(enable)
            } catch (e: RuntimeException) {
                Log.w("WebViewConfigurator", "setWebContentsDebuggingEnabled($enable) failed (WebView data dir lock?)", e)
            }
            // 同步广告屏蔽过滤规则
            AdBlockManager.setFilter(
                FilterConfig(
                    enabled = newSettings.adBlockEnabled,
                    domains = newSettings.adBlockSiteWhitelist as Set<String>,
                ),
            )
            self.session.searchEngine = newSettings.searchEngine
            self.updateSearchEngine()
            // 逐标签应用站点设置
            for ((tabId, webView) in self.webViewsByTab) {
                val tab = self.session.findTab(tabId)
                webView.applySiteSettings(self.siteSettingsFor(tab?.url))
            }
        }
    }

    private suspend fun refreshShortcutBar() {
        DiscoverPreloader.prefetch(self)
        self.dataSource?.let { adapter ->
            val ready = DiscoverPreloader.ready.value
            // The adapter is touched only when readiness changed, and then only position 3 is
            // redrawn.
            if (adapter.discoverReady != ready) {
                adapter.discoverReady = ready
                adapter.notifyItemChanged(3)
            }
        }
    }

    private suspend fun loadRewardSummary(): RewardProgress {
        val deviceId = self.settingsRepo.getValidAndroidId()
        val resp = AdBlockUtils.getJson(
            op = 28,
            path = "/api/v1/rewards/summary?device_id=" + Uri.encode(deviceId),
            null,
        )
        // Example: daily_limit 0, today_count 7 and no remaining field give limit 1, count 1 and
        // remaining 1 minus 1, so 0.
        val limit = resp.optInt("daily_limit", 20).coerceAtLeast(1)
        val count = resp.optInt("today_count", 0)
            .coerceIn(0, limit)
        val remaining = resp.optInt("remaining", limit - count)
            .coerceIn(0, limit)
        return RewardProgress(count, limit, remaining)
    }

    /**
     * lastActiveTime is set only after a successful fetch; any Exception instead fills the reward
     * card with the unavailable text and a dash.
     */
    private suspend fun loadRewardAndShow() {
        try {
            val summary = withContext(Dispatchers.IO) { loadRewardSummary() }
            self.lastActiveTime = SystemClock.elapsedRealtime()
            self.showRewardProgress(summary)
        } catch (e: Exception) {
            // 读取失败时占位显示为不可用
            val binding = self.binding
            binding.homeReward.rewardStatus.setText(R.string.home_reward_unavailable)
            binding.homeReward.rewardValue.text = "—"
            binding.homeReward.rewardCard.contentDescription =
                self.getString(R.string.home_reward_title) + "，" + self.getString(R.string.home_reward_unavailable)
            Log.w("HomeReward", "首页奖励机会读取失败", e)
        }
    }


}
