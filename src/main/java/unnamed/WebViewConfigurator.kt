/*
 * Stores a boolean flag under one of four preference keys, chosen by `caseIndex`; every index
 * other than 0, 1 and 2 goes to the portrait-mode key. The first two cases also apply the setting
 * at once.
 */
package unnamed

import android.util.Log
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import dev.qki.browser.ui.SettingsActivity

/**
 * 按 caseIndex 把 debugEnabled 写入对应的设置项；0 号分支随后应用 WebView 调试开关，
 * 1 号分支随后用界面上的当前内容刷新过滤配置。
 */
class WebViewConfigurator(
    val activity: SettingsActivity,
    val debugEnabled: Boolean,
    val caseIndex: Int,
) {

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                activity.settingsRepo.dataStore.edit { it[BrowserSettings.DEBUGGING] = debugEnabled }
                try {
                    // The call is wrapped so that a failing WebView only logs a warning; the
                    // preference written just before stays saved.
                    WebView.setWebContentsDebuggingEnabled(debugEnabled)
                } catch (e: RuntimeException) {
                    Log.w("WebViewConfigurator", "setWebContentsDebuggingEnabled($debugEnabled) failed (WebView data dir lock?)", e)
                }
            }
            1 -> {
                activity.settingsRepo.dataStore.edit { it[BrowserSettings.ADBLOCK] = debugEnabled }
                // The whitelist comes from the current text of the domain field, not from stored
                // settings.
                val userWhitelist = DomainFilters.splitToSet(activity.binding.domainInput.text?.toString())
                // The filter's enabled flag is taken from the checkbox rather than from
                // `debugEnabled`.
                val config = FilterConfig(
                    enabled = activity.binding.enabledCheckBox.isChecked,
                    domains = userWhitelist,
                )
                AdBlockManager.setFilter(config)
            }
            2 -> activity.settingsRepo.dataStore.edit { it[BrowserSettings.REQUEST_URL] = debugEnabled }
            else -> {
                activity.settingsRepo.dataStore.edit { it[BrowserSettings.PORTRAIT_MODE] = debugEnabled }
            }
        }
    }
}
