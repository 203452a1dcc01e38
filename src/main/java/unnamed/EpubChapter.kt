package unnamed

/** One chapter of an imported book: its title and plain text. */
data class EpubChapter(
    @JvmField val title: String,
    @JvmField val content: String,
)
