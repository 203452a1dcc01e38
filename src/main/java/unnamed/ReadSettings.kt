package unnamed

/** How the reader reloads a book: refresh it from its source, or save it at a chapter first. */
class ReadSettings(
    @JvmField val refreshOnly: Boolean,
    @JvmField val chapterIndex: Int,
)
