package io.legado.app.data

import io.legado.app.data.entities.BookChapter
import java.util.concurrent.ConcurrentHashMap

class BookChapterDao {
    private val map = ConcurrentHashMap<String, MutableList<BookChapter>>()

    /**
     * Matches the chapter's index field, not its list position, and returns the first match.
     */
    fun getChapter(bookUrl: String, index: Int): BookChapter? =
        map[bookUrl]?.firstOrNull { it.index == index }

    fun getChapterList(bookUrl: String): List<BookChapter> = map[bookUrl] ?: emptyList()

    fun insert(vararg chapters: BookChapter) {
        chapters.forEach(::update)
    }

    fun update(chapter: BookChapter) {
        val list = map.getOrPut(chapter.bookUrl) { mutableListOf() }
        // Within a book, chapters are keyed by url and title (volume headings without a link of
        // their own share the page url); an existing one is replaced in place, keeping its position.
        val index = list.indexOfFirst { it.url == chapter.url && it.title == chapter.title }
        if (index >= 0) list[index] = chapter else list.add(chapter)
    }
}
