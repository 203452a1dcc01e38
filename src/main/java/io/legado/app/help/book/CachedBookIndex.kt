package io.legado.app.help.book

/** A book with chapters in the offline chapter cache. */
data class CachedBookIndex(
    val bookUrl: String,
    val tocUrl: String,
    val origin: String,
    val originName: String,
    val name: String,
    val author: String,
    val intro: String,
    val totalChapter: Int,
    val chapterCached: Int,
    val updatedAt: Long,
)
