package unnamed

/** One omnibox suggestion: the text shown, what opening it loads (a URL or a search query) and its source. */
class SuggestionData(
    @JvmField val title: String,
    @JvmField val query: String,
    @JvmField val kind: SuggestionKind,
)
