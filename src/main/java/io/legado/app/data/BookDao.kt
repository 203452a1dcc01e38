/*
 * Keeps books in a thread-safe map keyed by bookUrl, so insert and update behave identically and
 * replace any book with the same url. The name-and-author check scans every stored value.
 */
package io.legado.app.data

import io.legado.app.data.entities.Book
import java.util.concurrent.ConcurrentHashMap

class BookDao {
    private val map = ConcurrentHashMap<String, Book>()

    fun has(bookUrl: String): Boolean = map.containsKey(bookUrl)

    fun delete(book: Book) {
        map.remove(book.bookUrl)
    }

    fun getBook(bookUrl: String): Book? = map[bookUrl]

    fun has(name: String, author: String): Boolean =
        map.values.any { it.name == name && it.author == author }

    fun insert(book: Book) {
        map[book.bookUrl] = book
    }

    fun update(book: Book) {
        map[book.bookUrl] = book
    }

    fun updateProgress(
        bookUrl: String,
        durChapterIndex: Int,
        durChapterPos: Int,
        durChapterTime: Long,
        durChapterTitle: String?
    ) {
        // Progress is written onto the stored Book instance, so anyone holding that object sees
        // the change; an unknown bookUrl does nothing.
        val book = map[bookUrl] ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTime = durChapterTime
        book.durChapterTitle = durChapterTitle
    }
}
