package unnamed

/** The ad blocker's switch and the page hosts on which it is off. */
data class FilterConfig(
    @JvmField val enabled: Boolean,
    @JvmField val domains: Set<String>,
)
