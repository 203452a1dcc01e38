package unnamed

import java.util.Locale

/** Keys that tell whether two page URLs name the same site entry (hidden catalog). */
object UrlKeyHelper {
    private fun hostAndRest(url: String?): Pair<String, String>? {
        val text = url?.trim().orEmpty().substringBefore('#')
        if (text.isEmpty()) return null
        val noScheme = text.substringAfter("://", text)
        val slash = noScheme.indexOfAny(charArrayOf('/', '?'))
        val host = (if (slash < 0) noScheme else noScheme.substring(0, slash))
            .substringAfterLast('@').lowercase(Locale.ROOT).removePrefix("www.")
        val rest = if (slash < 0) "" else noScheme.substring(slash).trimEnd('/')
        return host to rest
    }

    /** Host (without "www.", lower case) plus path and query, no scheme, fragment or trailing slash; "" for no url. */
    @JvmStatic
    fun urlKey(url: String?): String {
        val (host, rest) = hostAndRest(url) ?: return ""
        return if (host.isEmpty()) "" else host + rest
    }

    /** The host alone (without "www.", lower case); "" for no url. */
    @JvmStatic
    fun looseKey(url: String?): String = hostAndRest(url)?.first.orEmpty()
}
