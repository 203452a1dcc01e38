package unnamed

/**
 * The last music search: source, keyword, hits, next page and whether more pages exist, kept so
 * a recreated search screen shows them again without searching.
 */
object SearchResultSaver {
    @JvmField var params: SearchParams = SearchParams.KW
    @JvmField var query: String = ""
    @JvmField var results: List<Conversation> = emptyList()
    @JvmField var nextPage: Int = 1
    @JvmField var hasMore: Boolean = false
    @JvmField var isSearching: Boolean = false

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun save(params: SearchParams?, query: String?, results: List<*>, page: Int, hasMore: Boolean) {
        if (params != null) this.params = params
        this.query = query ?: ""
        this.results = results as List<Conversation>
        this.nextPage = page
        this.hasMore = hasMore
    }
}
