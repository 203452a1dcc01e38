package unnamed

/** A parsed epub: its title, author and the chapters in spine order. */
data class EpubBook(
    @JvmField val title: String,
    @JvmField val author: String,
    @JvmField val chapters: List<EpubChapter>,
)
