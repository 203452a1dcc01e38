/*
 * Sets up process-wide services at app start and exposes shared singletons. onCreate publishes the
 * instance, installs the crash logger and applies the saved night mode synchronously, then starts
 * block statistics, the novel engine and the music source manager, and finally launches background
 * coroutines for migration, paused-download recovery and dark-mode syncing. The database,
 * settings, cache manager and music repository are built lazily on first access. Memory callbacks
 * flush block counters and release caches.
 */
package dev.qki.browser

import android.app.Application
import android.content.ComponentCallbacks2
import androidx.appcompat.app.AppCompatDelegate
import dev.qki.browser.data.AppDatabase
import dev.qki.browser.novel.EngineHost
import dev.qki.browser.novel.NovelEngine
import dev.qki.browser.ui.novel.SourceVerifyActivity
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdBlockManager
import unnamed.CacheManager
import unnamed.CacheSingleton
import unnamed.CrashHandler
import unnamed.CrashLogger
import unnamed.DarkMode
import unnamed.DarkModeContinuation
import unnamed.DatabaseMigration
import unnamed.DispatchRunnable
import unnamed.MemoryReleaser
import unnamed.MusicSourceManager
import unnamed.PauseTimersLifecycle
import unnamed.PausedDownloadRecoverer
import unnamed.SettingsRepository
import unnamed.ShortcutHelper
import unnamed.SpeedBlockStats
import unnamed.toDefaultNightMode

class BrowserApp : Application() {

    /**
     * 数据库实例。
     *
     * 使用 lazy delegate 确保：
     * - 首次访问时才初始化数据库
     * - 线程安全的初始化
     * - 后续访问直接返回缓存的实例
     */
    val database: AppDatabase by lazy {
        // Returns the process-wide AppDatabase singleton, so this property and any direct
        // getInstance caller share one database.
        AppDatabase.getInstance(this)
    }

    /**
     * 设置仓库实例。
     *
     * lazy 确保首次访问时才初始化，后续复用同一实例。
     */
    val settingsRepository: SettingsRepository by lazy {
        SettingsRepository(this)
    }

    /** 缓存管理器实例 */
    val cacheManager: CacheManager by lazy {
        CacheManager.getInstance(this)
    }

    /** The music library (favorites, history, downloads, search history), built on first use. */
    val cacheHolder: Lazy<unnamed.MusicRepository> = lazy { unnamed.MusicRepository(this) }

    /**
     * 应用级 CoroutineScope，用于后台任务。
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CrashHandler(this))

    override fun onCreate() {
        super.onCreate()
        // Assigned first so anything started later in onCreate can reach BrowserApp.instance;
        // reading it before this throws because it is lateinit.
        instance = this

        // ── 全局崩溃处理器 ──
        // 包装原有的默认 handler。
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is read before it is replaced, so CrashLogger gets the old one
        // (null if none was set) instead of itself.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashLogger(this, defaultHandler),
        )

        val settings = SettingsRepository(this)
        val prefs = settings.preferences
        // If no DarkMode key equals the stored string, for example on a first launch with nothing
        // saved, the mode falls back to FOLLOW_SYSTEM.
        val initialMode = DarkMode.entries.firstOrNull {
            it.key == prefs.getString("dark_mode", null)
        } ?: DarkMode.FOLLOW_SYSTEM
        // Applied before any activity starts so the first screen opens in the saved mode.
        AppCompatDelegate.setDefaultNightMode(
            initialMode.toDefaultNightMode(),
        )

        // 初始化拦截计数器（从 SharedPreferences 恢复上次持久化的计数）
        SpeedBlockStats.init(this)

        AdBlockManager.executor.execute(
            DispatchRunnable(this, 2),
        )

        // ── 初始化轻小说引擎 ──
        NovelEngine.init(this)

        // ── 设置 EngineHost 的 Activity 类引用 ──
        EngineHost.verifyActivityClass =
            SourceVerifyActivity::class.java

        // ── 初始化 MusicSourceManager ──
        // 首次启动时用应用上下文创建单例。
        if (CacheSingleton.manager == null) {
            CacheSingleton.manager = MusicSourceManager(
                Objects.requireNonNull(applicationContext),
            )
        }

        registerActivityLifecycleCallbacks(PauseTimersLifecycle())

        // ── 注册 App Shortcuts（长按桌面图标快捷操作）──
        ShortcutHelper.registerShortcuts(applicationContext)

        // Launched without waiting, so the migration runs on the IO dispatcher alongside the rest
        // of startup and the other coroutines, in no set order.
        appScope.launch(Dispatchers.IO) {
            DatabaseMigration.migrateIfNeeded(applicationContext)
        }

        appScope.launch { PausedDownloadRecoverer.recover(applicationContext) }
        // Copies the stored dark mode into the bootstrap preferences read above, then applies it.
        appScope.launch { DarkModeContinuation(settings, 1).run() }

        // Reapplies each mode the flow emits on Main, because changing it can recreate running
        // activities; thanks to the SupervisorJob a failure here does not cancel sibling launches.
        appScope.launch {
            settings.darkModeFlow.collect { mode ->
                withContext(Dispatchers.Main) {
                    AppCompatDelegate.setDefaultNightMode(mode.toDefaultNightMode())
                }
            }
        }
    }

    companion object {
        lateinit var instance: BrowserApp
            private set
    }

    override fun onLowMemory() {
        super.onLowMemory()
        SpeedBlockStats.flush()
        MemoryReleaser.release()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Counters are flushed at every level, but caches are released only at the listed ones;
        // for example TRIM_MEMORY_UI_HIDDEN flushes yet keeps caches.
        SpeedBlockStats.flush()
        // 只在这些内存级别释放缓存
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE,
            -> MemoryReleaser.release()
        }
    }
}
