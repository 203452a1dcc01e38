package dev.qki.browser.data.novel

data class NovelHistoryEntity(
    val bookUrl: String,
    val origin: String,
    val originName: String,
    val name: String,
    val author: String,
    val intro: String,
    val tocUrl: String,
    val chapterIndex: Int,
    val chapterTitle: String,
    val scrollOffset: Float,
    val updatedAt: Long,
) {
    /**
     * Copies every field by position. The argument order must follow NovelShelfEntity's
     * constructor, because adjacent String fields would silently swap.
     */
    fun toShelfEntity(): NovelShelfEntity =
        NovelShelfEntity(bookUrl, origin, originName, name, author, intro, tocUrl, chapterIndex, chapterTitle, scrollOffset, updatedAt)
}
