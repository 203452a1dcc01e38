/*
 * Holds the settings handed to NovelEngine.init: a browser user agent, a thread count and an
 * optional HTTP proxy.
 */
package dev.qki.browser.novel

data class EngineConfig(
    val userAgent: String = DEFAULT_USER_AGENT,
    val threadCount: Int = 8,
    val httpProxy: String? = null,
) {
    companion object {
        const val DEFAULT_USER_AGENT =
            "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/122.0.0.0 Mobile Safari/537.36"
    }
}
