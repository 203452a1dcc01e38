/*
 * Entry points that each fetch one page with AnalyzeUrl and pass its final url and body to the
 * matching parser: BookList, BookInfo, BookChapterList or BookContent. Book detail and chapter
 * list reuse HTML already stored on the book instead of fetching it again.
 */
package io.legado.app.model.webBook

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.model.analyzeRule.AnalyzeUrl
import io.legado.app.model.analyzeRule.RuleData

/** The four requests of a book source: search, book detail, chapter list, chapter content. */
object WebBook {

    /**
     * One page of search results; with [filterWithCount] only books whose name or author contains
     * the query are kept.
     */
    suspend fun getBookListAwait(
        bookSource: BookSource,
        query: String,
        page: Int? = 1,
        filterWithCount: Boolean = false,
    ): SearchResult {
        val searchUrl = bookSource.searchUrl
        // A blank search url throws IllegalArgumentException before any request is made.
        require(!searchUrl.isNullOrBlank()) { "搜索url不能为空" }
        // A fresh RuleData for each search holds the variables that the url scripts and list rules
        // set.
        val ruleData = RuleData()
        val res = AnalyzeUrl(
            searchUrl,
            key = query,
            page = page,
            baseUrl = bookSource.bookSourceUrl,
            source = bookSource,
            ruleData = ruleData,
        ).getStrResponseAwait()
        val books = BookList.analyzeBookList(bookSource, ruleData, res.url, res.body)
        if (!filterWithCount) return SearchResult(books)
        // Matching is case-sensitive, and a book passes if either its name or its author contains
        // the query.
        return SearchResult(books.filter { it.name.contains(query) || it.author.contains(query) })
    }

    suspend fun getBookInfoAwait(bookSource: BookSource, book: Book, canReName: Boolean = true): Book {
        val infoHtml = book.infoHtml
        // Stored detail HTML is parsed again with the book url as base, and no request is made.
        if (!infoHtml.isNullOrEmpty()) {
            BookInfo.analyzeBookInfo(bookSource, book, book.bookUrl, infoHtml, canReName)
            return book
        }
        val res = AnalyzeUrl(
            book.bookUrl,
            baseUrl = bookSource.bookSourceUrl,
            source = bookSource,
            ruleData = book,
        ).getStrResponseAwait()
        BookInfo.analyzeBookInfo(bookSource, book, res.url, res.body, canReName)
        return book
    }

    /**
     * Unlike the other calls, failures here come back as a failed Result instead of being thrown.
     */
    suspend fun getChapterListAwait(bookSource: BookSource, book: Book): Result<List<BookChapter>> =
        runCatching {
            val tocUrl = book.tocUrl.ifBlank { book.bookUrl }
            val tocHtml = book.tocHtml
            // Stored toc HTML is used only when the toc is the detail page itself, which is the
            // case where BookInfo stores it.
            if (tocUrl == book.bookUrl && !tocHtml.isNullOrEmpty()) {
                BookChapterList.analyzeChapterList(bookSource, book, tocUrl, tocHtml)
            } else {
                val res = AnalyzeUrl(
                    tocUrl,
                    baseUrl = book.bookUrl,
                    source = bookSource,
                    ruleData = book,
                ).getStrResponseAwait()
                BookChapterList.analyzeChapterList(bookSource, book, res.url, res.body)
            }
        }

    /** The chapter text; a source without a content rule gives the chapter url itself. */
    suspend fun getContentAwait(
        bookSource: BookSource,
        book: Book,
        bookChapter: BookChapter,
        nextChapterUrl: String? = null,
        needSave: Boolean = true,
    ): String {
        // The check comes before any request, so a source like this costs no network call.
        if (bookSource.getContentRule().content.isNullOrEmpty()) return bookChapter.url
        // The chapter url resolves against the toc url, and the chapter is bound for the url's
        // scripts.
        val res = AnalyzeUrl(
            bookChapter.getAbsoluteURL(),
            baseUrl = book.tocUrl,
            source = bookSource,
            ruleData = book,
            chapter = bookChapter,
        ).getStrResponseAwait()
        return BookContent.analyzeContent(bookSource, book, bookChapter, res.url, res.body, nextChapterUrl, needSave)
    }
}
