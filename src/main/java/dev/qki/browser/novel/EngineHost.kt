/*
 * Holds process-wide engine state: the application context, the config, the bound verification
 * activity class and a counter that suppresses verification prompts. install must run before
 * anything else. It stores the context and config, rebuilds the OkHttp client and registers
 * lifecycle callbacks at most once. The wrappers raise the counter around a block, so
 * allowInteractiveVerification reads false while any wrapped block runs.
 */
package dev.qki.browser.novel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import io.legado.app.help.http.recreateOkHttpClient
import io.legado.app.utils.runOnUI
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 小说引擎运行时宿主。
 */
object EngineHost {

    /**
     * Null until install runs; appContext and isInstalled both read it.
     */
    @Volatile
    private var appContextField: Context? = null

    /** 源验证 Activity 类型 */
    @Volatile
    var verifyActivityClass: Class<out Activity>? = null

    @Volatile
    private var currentConfig: EngineConfig = EngineConfig()

    /** 非交互模式计数器 */
    private val skipInteractiveVerification = AtomicInteger(0)
    /**
     * Set to true by the first registration, so repeated install calls add only one callbacks
     * instance.
     */
    private val lifecycleRegistered = AtomicBoolean(false)

    /** 当前上下文；若未初始化则抛出 */
    val appContext: Context
        get() = appContextField ?: error("NovelEngine.init() 尚未调用")

    /** 是否已完成初始化 */
    val isInstalled: Boolean
        get() = appContextField != null

    /** 当前引擎配置（只读） */
    val config: EngineConfig
        get() = currentConfig

    /** 是否允许显示源验证弹窗 */
    val allowInteractiveVerification: Boolean
        get() = skipInteractiveVerification.get() == 0

    /**
     * 安装引擎（必须在使用前调用）
     */
    fun install(context: Context, config: EngineConfig = EngineConfig()) {
        this.appContextField = context.applicationContext
        this.currentConfig = config

        // 每次安装时重建 OkHttp 客户端
        recreateOkHttpClient()
        (context.applicationContext as? Application)?.let(::registerLifecycle)
    }

    private fun registerLifecycle(app: Application) {
        // compareAndSet lets exactly one caller through, even when installs race.
        if (!lifecycleRegistered.compareAndSet(false, true)) return
        app.registerActivityLifecycleCallbacks(RegisterLifecycleCallbacks())
    }

    /** 触发验证弹窗 */
    fun startVerificationActivity(intentExtras: Intent.() -> Unit) {
        // Throws when no class is bound, and appContext throws if install was never called.
        verifyActivityClass?.let { cls ->
            val context = appContext
            runOnUI {
                context.startActivity(
                    Intent(context, cls).apply {
                        // Needed because the context here is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        apply(intentExtras)
                    }
                )
            }
        } ?: error("源验证 Activity 未绑定（EngineHost.verifyActivityClass）")
    }

    /** 在指定作用域内抑制验证弹窗 */
    fun <T> withoutInteractiveVerification(block: () -> T): T {
        // A count rather than a flag, so overlapping blocks nest: with two running, ending one
        // leaves 1 and prompts stay off.
        skipInteractiveVerification.incrementAndGet()
        return try {
            block()
        } finally {
            // Runs even when block throws, so the count never stays raised.
            skipInteractiveVerification.decrementAndGet()
        }
    }

    /** 挂起函数版本 */
    suspend fun <T> withoutInteractiveVerificationSuspend(block: suspend () -> T): T {
        // The count is shared process-wide, so a suspended block also suppresses prompts for other
        // callers.
        skipInteractiveVerification.incrementAndGet()
        return try {
            block()
        } finally {
            skipInteractiveVerification.decrementAndGet()
        }
    }
}
