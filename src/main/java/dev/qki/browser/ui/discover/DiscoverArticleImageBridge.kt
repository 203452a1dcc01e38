/*
 * Lets the reader page's JavaScript, under NAME, hand over a JSON array of image URLs and a tapped
 * index; the list is cleaned and passed to the host, which DiscoverActivity uses to open the
 * preview.
 */
package dev.qki.browser.ui.discover

import android.webkit.JavascriptInterface
import org.json.JSONArray
import unnamed.ImageBridgeHost

class DiscoverArticleImageBridge(
    private val host: ImageBridgeHost,
) {
    @JavascriptInterface
    fun open(urlsJson: String?, index: Int) {
        // Example: [" a ", "", "a", "b"] becomes [a, b], and index 5 is clamped to 1.
        val urls = if (urlsJson.isNullOrBlank()) emptyList()
        else try { val arr = JSONArray(urlsJson); List(arr.length()) { normalizeUrl(arr.optString(it, "")) }.filterNotNull().distinct() } catch (e: Exception) { emptyList() }
        if (urls.isEmpty()) return
        host.openImages(urls, index.coerceIn(0, urls.size - 1))
    }

    companion object {
        const val NAME = "QkiDiscoverImage"
        private const val MARKER = "data-qki-discover-img"

        fun normalizeUrl(raw: String): String? = raw.trim().takeIf { it.isNotEmpty() }
    }
}
