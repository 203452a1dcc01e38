package unnamed

/** The search engines the omnibox can use; [searchUrl] is followed by the encoded query. */
enum class SearchEngine(val key: String, val searchUrl: String) {
    YANDEX("yandex", "https://yandex.com/search/?text="),
    GOOGLE("google", "https://www.google.com/search?q="),
    BING("bing", "https://www.bing.com/search?q="),
    DUCKDUCKGO("duckduckgo", "https://duckduckgo.com/?q="),
}
