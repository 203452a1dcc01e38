package unnamed

/** URL text typed for a home site. */
object UrlUtils {
    private val hostLike = Regex("^[^\\s/:]+\\.[^\\s/:]+(:\\d+)?([/?#].*)?$")

    /** An http(s) URL for the text, "https://" added to a bare host; null when it is not a web address. */
    @JvmStatic
    fun normalize(text: String): String? {
        val input = text.trim()
        if (input.isEmpty() || input.contains(' ')) return null
        if (input.startsWith("http://", true) || input.startsWith("https://", true)) return input
        return if (hostLike.matches(input)) "https://$input" else null
    }
}
