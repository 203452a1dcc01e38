package unnamed

import java.net.URLEncoder

/** Turns omnibox text into a URL: web addresses load as they are, other text is searched. */
object UrlResolver {
    private val schemeUrl = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")
    private val hostLike = Regex("^(localhost|[^\\s/:]+\\.[^\\s/:]+|\\d{1,3}(\\.\\d{1,3}){3})(:\\d+)?([/?#].*)?$")

    @JvmStatic
    fun resolve(text: String, engine: SearchEngine): String {
        val input = text.trim()
        if (input.contains(' ')) return engine.searchUrl + URLEncoder.encode(input, "UTF-8")
        if (input.startsWith("http://", true) || input.startsWith("https://", true) ||
            input.startsWith("about:", true) || input.startsWith("file:", true) ||
            input.startsWith("data:", true) || input.startsWith("javascript:", true)
        ) return input
        if (hostLike.matches(input)) return "https://$input"
        if (schemeUrl.matches(input) && !input.contains('.')) return input
        return engine.searchUrl + URLEncoder.encode(input, "UTF-8")
    }
}
