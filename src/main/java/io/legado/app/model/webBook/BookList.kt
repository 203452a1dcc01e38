/*
 * Turns a search page into SearchBook entries. The bookList rule yields the items, each item is
 * read with the search rules, and the list is reversed if asked and de-duplicated by book url.
 */
package io.legado.app.model.webBook

import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.SearchBook
import io.legado.app.help.book.BookHelp
import io.legado.app.model.analyzeRule.AnalyzeRule
import io.legado.app.model.analyzeRule.RuleData
import io.legado.app.utils.HtmlFormatter

/** Reads the books off a search page with the source's ruleSearch ("-" before bookList reverses). */
object BookList {

    fun analyzeBookList(
        bookSource: BookSource,
        ruleData: RuleData,
        baseUrl: String,
        body: String?,
    ): ArrayList<SearchBook> {
        body ?: throw IllegalStateException("访问网站失败: $baseUrl")
        val rule = bookSource.getSearchRule()
        // Built on ruleData, so variables that rules store while reading this page land there.
        // Each book copies the variable string as it stands when that book is read.
        val analyzeRule = AnalyzeRule(ruleData, bookSource).setContent(body, baseUrl)
        var listRule = rule.bookList.orEmpty()
        val reverse = listRule.startsWith("-")
        // A "+" prefix is stripped too, but it keeps the order.
        if (reverse || listRule.startsWith("+")) listRule = listRule.substring(1)
        val books = ArrayList<SearchBook>()
        analyzeRule.getElements(listRule).forEach { item ->
            analyzeRule.setContent(item)
            val name = BookHelp.formatBookName(analyzeRule.getString(rule.name))
            // Items without a name are skipped.
            if (name.isEmpty()) return@forEach
            books.add(
                SearchBook(
                    origin = bookSource.bookSourceUrl,
                    originName = bookSource.bookSourceName,
                    type = bookSource.bookSourceType,
                    originOrder = bookSource.customOrder,
                    name = name,
                    author = BookHelp.formatBookAuthor(analyzeRule.getString(rule.author)),
                    kind = analyzeRule.getStringList(rule.kind)?.joinToString(","),
                    wordCount = analyzeRule.getString(rule.wordCount).ifEmpty { null },
                    latestChapterTitle = analyzeRule.getString(rule.lastChapter).ifEmpty { null },
                    intro = HtmlFormatter.format(analyzeRule.getString(rule.intro)).ifEmpty { null },
                    coverUrl = analyzeRule.getString(rule.coverUrl, isUrl = true).ifEmpty { null },
                    bookUrl = analyzeRule.getString(rule.bookUrl, isUrl = true).ifEmpty { baseUrl },
                    variable = ruleData.variable,
                )
            )
        }
        if (reverse) books.reverse()
        // The first entry for each book url is kept. Items with no book url all fall back to the
        // page url and collapse into one.
        return books.distinctBy { it.bookUrl }.toCollection(ArrayList())
    }
}
