package unnamed

/** One page of the discover feed; [nextCursor] is empty on the last page. */
data class DiscoverPage(
    val items: List<DiscoverArticle>,
    val nextCursor: String,
)
