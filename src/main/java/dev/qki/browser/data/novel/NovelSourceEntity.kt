package dev.qki.browser.data.novel

/**
 * builtin and enabled are separate flags, so any combination of the two can be represented.
 */
data class NovelSourceEntity(
    val sourceUrl: String,
    val name: String,
    val jsonText: String,
    val builtin: Boolean,
    val enabled: Boolean,
    val updatedAt: Long,
)
