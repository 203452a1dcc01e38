/*
 * Holds one reading-history record: a book, its source and where reading stopped.
 */
package dev.qki.browser.data.novel

data class NovelHistoryEntity(
    @JvmField val bookUrl: String,
    @JvmField val origin: String,
    @JvmField val originName: String,
    @JvmField val name: String,
    @JvmField val author: String,
    @JvmField val intro: String,
    @JvmField val tocUrl: String,
    @JvmField val chapterIndex: Int,
    @JvmField val chapterTitle: String,
    @JvmField val scrollOffset: Float,
    @JvmField val updatedAt: Long,
) {
    /**
     * Copies every field into a shelf entry in the same order, so a history record reaches the
     * shelf with its chapter and scroll position kept.
     */
    fun toShelfEntity(): NovelShelfEntity =
        NovelShelfEntity(bookUrl, origin, originName, name, author, intro, tocUrl, chapterIndex, chapterTitle, scrollOffset, updatedAt)
}
