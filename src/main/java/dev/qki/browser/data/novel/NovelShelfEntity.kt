/*
 * Holds one shelf entry, with the same fields in the same order as a history record, reading
 * position included.
 */
package dev.qki.browser.data.novel

data class NovelShelfEntity(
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
)
