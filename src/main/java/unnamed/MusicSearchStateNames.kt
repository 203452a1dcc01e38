package unnamed

/** The music screen's sections under the name the view model uses. */
typealias SearchSection = Screen

/** Builds a [MusicSearchState] under the names the view model gives its fields. */
fun musicSearchState(
    section: Screen,
    searchParams: SearchParams,
    query: String,
    resultsLoading: Boolean,
    resultsLoadingMore: Boolean,
    resultsPage: Int,
    resultsHasMore: Boolean,
    resultsError: Boolean,
    results: List<Any?>,
    favorites: List<Any?>,
    history: List<Any?>,
    downloads: List<Any?>,
    selectedTrack: Boolean?,
    error: String?,
    errorMessage: String?,
    favoriteKeys: Set<Any?>,
    downloadSourceIds: Set<Any?>,
    selectedDownloadKeys: Set<Any?>,
    searchQueries: List<Any?>,
): MusicSearchState = MusicSearchState(
    section, searchParams, query, resultsLoading, resultsLoadingMore, resultsPage, resultsHasMore, resultsError,
    results, favorites, history, downloads, selectedTrack, error, errorMessage, favoriteKeys, downloadSourceIds,
    selectedDownloadKeys, searchQueries,
)

/** Kotlin copy of [MusicSearchState] under the view model's names; unnamed fields keep their value. */
fun MusicSearchState.copy(
    section: Screen = screen,
    searchParams: SearchParams = source,
    query: String = keyword,
    resultsLoading: Boolean = searching,
    resultsLoadingMore: Boolean = loadingMore,
    resultsPage: Int = page,
    resultsHasMore: Boolean = hasMore,
    resultsError: Boolean = hasSearched,
    results: List<Any?> = hits,
    favorites: List<Any?> = this.favorites,
    history: List<Any?> = this.history,
    downloads: List<Any?> = this.downloads,
    selectedTrack: Boolean? = playSourceReady,
    error: String? = this.error,
    errorMessage: String? = statusMessage,
    favoriteKeys: Set<Any?> = this.favoriteKeys,
    downloadSourceIds: Set<Any?> = downloadKeys,
    selectedDownloadKeys: Set<Any?> = downloadingKeys,
    searchQueries: List<Any?> = this.searchQueries,
): MusicSearchState = musicSearchState(
    section, searchParams, query, resultsLoading, resultsLoadingMore, resultsPage, resultsHasMore, resultsError,
    results, favorites, history, downloads, selectedTrack, error, errorMessage, favoriteKeys, downloadSourceIds,
    selectedDownloadKeys, searchQueries,
)
