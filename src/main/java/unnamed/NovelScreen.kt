package unnamed

/** The screens of the novel reader. */
enum class NovelScreen {
    SEARCH,
    DETAIL,
    READER,
    TOC,
    CACHED,
    HISTORY,
    SOURCES,
}
