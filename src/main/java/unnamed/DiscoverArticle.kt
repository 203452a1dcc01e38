package unnamed

/** One article of the discover feed as the backend lists it. */
data class DiscoverArticle(
    @JvmField val id: Long,
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val coverUrl: String?,
    @JvmField val coverStyle: String?,
    @JvmField val accountId: String?,
    @JvmField val accountName: String?,
    @JvmField val avatarUrl: String?,
    @JvmField val publishTime: String?,
    @JvmField val updateTime: String?,
    @JvmField val impressionToken: String?,
)
