package unnamed

/** Where an omnibox suggestion comes from; the order is the one BrowserListAdapter's row binding reads. */
enum class SuggestionKind {
    BOOKMARK,
    HOME,
    HISTORY,
    QUERY,
    SEARCH,
}
