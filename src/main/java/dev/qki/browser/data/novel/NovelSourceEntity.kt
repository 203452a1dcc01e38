/*
 * Holds one book source: its URL, name, JSON text, and builtin and enabled flags.
 */
package dev.qki.browser.data.novel

data class NovelSourceEntity(
    @JvmField val sourceUrl: String,
    @JvmField val name: String,
    @JvmField val jsonText: String,
    @JvmField val builtin: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val updatedAt: Long,
)
