/*
 * Exposes two methods that page JavaScript can call, each forwarding to the callback with this
 * bridge's tab id; a null url from the page becomes an empty string.
 */
package dev.qki.browser.web

import android.webkit.JavascriptInterface

/**
 * JS 桥：把页面脚本的后台打开请求（以及不带链接的标记）连同所属标签页 id 一起交给 [onOpenBackground]。
 */
class AgeGateJsBridge(
    private val tabId: String,
    private val onOpenBackground: (tabId: String, url: String) -> Unit,
) {
    @JavascriptInterface
    fun openBackground(url: String?) {
        onOpenBackground(tabId, url.orEmpty())
    }

    @JavascriptInterface
    fun mark() {
        // Sends an empty url, which is the same value openBackground sends when the page passes
        // null.
        onOpenBackground(tabId, "")
    }

    companion object {
        const val NAME = "IkunAgeGate"
    }
}
