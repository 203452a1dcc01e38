package dev.qki.browser.data.novel

/**
 * Field order mirrors NovelHistoryEntity, and toShelfEntity depends on it by position.
 */
data class NovelShelfEntity(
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
)
