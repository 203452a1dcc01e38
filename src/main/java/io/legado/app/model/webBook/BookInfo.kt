/*
 * Applies the ruleBookInfo rules to the detail page and writes what they find onto the book,
 * keeping the old values wherever a rule yields nothing.
 */
package io.legado.app.model.webBook

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookSource
import io.legado.app.help.book.BookHelp
import io.legado.app.model.analyzeRule.AnalyzeRule
import io.legado.app.utils.HtmlFormatter

/** Fills a book from its detail page with the source's ruleBookInfo. */
object BookInfo {

    fun analyzeBookInfo(
        bookSource: BookSource,
        book: Book,
        baseUrl: String,
        body: String?,
        canReName: Boolean,
    ) {
        body ?: throw IllegalStateException("访问网站失败: $baseUrl")
        val rule = bookSource.getBookInfoRule()
        val analyzeRule = AnalyzeRule(book, bookSource).setContent(body, baseUrl)
        // An init rule narrows the content to one element. If it finds none, the whole page stays
        // as content.
        rule.init?.takeIf { it.isNotBlank() }?.let { init ->
            analyzeRule.getElement(init)?.let { analyzeRule.setContent(it) }
        }
        BookHelp.formatBookName(analyzeRule.getString(rule.name)).let {
            // A found name replaces the current one only when renaming is allowed or the book has
            // no name yet. The author below follows the same rule.
            if (it.isNotEmpty() && (canReName || book.name.isEmpty())) book.name = it
        }
        BookHelp.formatBookAuthor(analyzeRule.getString(rule.author)).let {
            if (it.isNotEmpty() && (canReName || book.author.isEmpty())) book.author = it
        }
        // Several kinds are joined with commas.
        analyzeRule.getStringList(rule.kind)?.joinToString(",")?.takeIf { it.isNotEmpty() }?.let { book.kind = it }
        analyzeRule.getString(rule.wordCount).takeIf { it.isNotEmpty() }?.let { book.wordCount = it }
        analyzeRule.getString(rule.lastChapter).takeIf { it.isNotEmpty() }?.let { book.latestChapterTitle = it }
        HtmlFormatter.format(analyzeRule.getString(rule.intro)).takeIf { it.isNotEmpty() }?.let { book.intro = it }
        // The cover is set only when a cover rule exists and returns a url.
        analyzeRule.getString(rule.coverUrl, isUrl = true).takeIf { it.isNotEmpty() && !rule.coverUrl.isNullOrBlank() }
            ?.let { book.coverUrl = it }
        // Without a toc url, the detail page is used as the toc.
        book.tocUrl = analyzeRule.getString(rule.tocUrl, isUrl = true).ifEmpty { baseUrl }
        book.infoHtml = body
        // The detail page is also the table of contents when the toc url points back at it.
        if (book.tocUrl == baseUrl) book.tocHtml = body
    }
}
