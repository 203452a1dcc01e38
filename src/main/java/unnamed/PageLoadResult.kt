package unnamed

/** The reader settings as stored in the "novel_reader" store. */
data class PageLoadResult(
    val fontSize: Int,
    val lineSpacing: Float,
    val turnMode: TurnMode,
    val theme: ReaderTheme,
    val tapGuideSeen: Boolean,
)
