/*
 * Reads a chapter list page by page. Each page's items become chapters, and the nextTocUrl rule
 * then picks the next unvisited url, which is fetched through AnalyzeUrl, until no such url is
 * left. The collected list is reversed if asked, de-duplicated and renumbered, then written to
 * appDb and summarized on the book.
 */
package io.legado.app.model.webBook

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.model.analyzeRule.AnalyzeRule
import io.legado.app.model.analyzeRule.AnalyzeUrl

/**
 * Reads the chapter list with the source's ruleToc, following nextTocUrl page after page until
 * no unvisited next page is left ("-" before chapterList reverses the whole list).
 */
object BookChapterList {

    suspend fun analyzeChapterList(
        bookSource: BookSource,
        book: Book,
        baseUrl: String,
        body: String?,
    ): List<BookChapter> {
        val rule = bookSource.getTocRule()
        var listRule = rule.chapterList.orEmpty()
        val reverse = listRule.startsWith("-")
        // A "+" prefix is stripped too, but it keeps the order.
        if (reverse || listRule.startsWith("+")) listRule = listRule.substring(1)
        val chapters = ArrayList<BookChapter>()
        // Seeding the set with the first page stops a next link that points back at it.
        val visited = hashSetOf(baseUrl)
        var url = baseUrl
        var html = body ?: throw IllegalStateException("访问网站失败: $baseUrl")
        while (true) {
            val analyzeRule = AnalyzeRule(book, bookSource).setContent(html, url)
            analyzeRule.getElements(listRule).forEach { item ->
                analyzeRule.setContent(item)
                val title = analyzeRule.getString(rule.chapterName).trim()
                if (title.isEmpty()) return@forEach
                val isVolume = analyzeRule.getString(rule.isVolume).let {
                    it.isNotEmpty() && it != "false" && it != "0" && it != "null"
                }
                chapters.add(
                    BookChapter(
                        url = analyzeRule.getString(rule.chapterUrl, isUrl = true).ifEmpty { url },
                        title = title,
                        isVolume = isVolume,
                        bookUrl = book.bookUrl,
                    )
                )
            }
            if (rule.nextTocUrl.isNullOrBlank()) break
            // The item loop left the last item as content, so the whole page is set again.
            analyzeRule.setContent(html, url)
            val next = analyzeRule.getStringList(rule.nextTocUrl, isUrl = true)
                ?.firstOrNull { it.isNotBlank() && it !in visited } ?: break
            visited.add(next)
            // The current page url is the base, so relative next links resolve against it.
            val res = AnalyzeUrl(next, baseUrl = url, source = bookSource, ruleData = book).getStrResponseAwait()
            url = res.url
            html = res.body ?: break
        }
        if (reverse) chapters.reverse()
        // Because reversing comes first, the copy kept is the first one in the final order. A
        // chapter counts as repeated only when both url and title match.
        val list = chapters.distinctBy { it.url to it.title }
        list.forEachIndexed { i, chapter -> chapter.index = i }
        // An empty result saves nothing and leaves the book's counts alone.
        if (list.isNotEmpty()) {
            appDb.bookChapterDao.insert(*list.toTypedArray())
            book.totalChapterNum = list.size
            book.latestChapterTitle = list.last().title
        }
        return list
    }
}
