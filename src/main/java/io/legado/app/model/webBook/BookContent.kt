/*
 * Reads a chapter's text. Each page's content is formatted and collected while nextContentUrl
 * links are followed through AnalyzeUrl. The joined text then goes through the source's
 * replaceRegex rule and the stored replace rules, and is cleaned, optionally saved and returned.
 */
package io.legado.app.model.webBook

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.help.book.BookHelp
import io.legado.app.model.analyzeRule.AnalyzeRule
import io.legado.app.model.analyzeRule.AnalyzeUrl
import io.legado.app.utils.HtmlFormatter
import io.legado.app.utils.NetworkUtils

/**
 * Reads a chapter's text with the source's ruleContent, following nextContentUrl pages (never into
 * the next chapter, whose url is given or read from appDb.bookChapterDao), then applies the
 * source's replaceRegex and the enabled replace rules.
 */
object BookContent {

    suspend fun analyzeContent(
        bookSource: BookSource,
        book: Book,
        bookChapter: BookChapter,
        baseUrl: String,
        body: String?,
        nextChapterUrl: String?,
        needSave: Boolean,
    ): String {
        val rule = bookSource.getContentRule()
        // A given next-chapter url is resolved against the toc url. Otherwise the stored chapter
        // with the next index is used, and null means paging has no chapter boundary to check.
        val nextChapter = nextChapterUrl?.let { NetworkUtils.getAbsoluteURL(book.tocUrl, it) }
            ?: appDb.bookChapterDao.getChapter(book.bookUrl, bookChapter.index + 1)?.getAbsoluteURL()
        val parts = ArrayList<String>()
        val visited = hashSetOf(baseUrl)
        var url = baseUrl
        var html = body ?: throw IllegalStateException("访问网站失败: $baseUrl")
        while (true) {
            val analyzeRule = AnalyzeRule(book, bookSource).setContent(html, url)
            // Set so that scripts in the rules can see the chapter.
            analyzeRule.chapter = bookChapter
            parts.add(HtmlFormatter.format(analyzeRule.getString(rule.content)))
            if (rule.nextContentUrl.isNullOrBlank()) break
            val next = analyzeRule.getStringList(rule.nextContentUrl, isUrl = true)
                ?.firstOrNull { it.isNotBlank() && it !in visited && it != nextChapter } ?: break
            visited.add(next)
            val res = AnalyzeUrl(next, baseUrl = url, source = bookSource, ruleData = book, chapter = bookChapter)
                .getStrResponseAwait()
            url = res.url
            html = res.body ?: break
        }
        var content = parts.filter { it.isNotEmpty() }.joinToString("\n")
        rule.replaceRegex?.takeIf { it.isNotBlank() }?.let { replaceRule ->
            val analyzeRule = AnalyzeRule(book, bookSource).setContent(content, baseUrl)
            analyzeRule.chapter = bookChapter
            content = analyzeRule.getString(replaceRule)
        }
        // Rules apply one after another, each on the previous output. A regex rule treats its
        // pattern as a regex, and the others replace literal text.
        appDb.replaceRuleDao.findEnabledByContentScope(book.name, book.origin).forEach { r ->
            content = if (r.isRegex) content.replace(Regex(r.pattern), r.replacement)
            else content.replace(r.pattern, r.replacement)
        }
        // Replacements may leave blank or padded lines, so lines are trimmed and empty ones are
        // dropped once more.
        content = content.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
        if (needSave) BookHelp.saveContent(bookSource, book, bookChapter, content)
        return content
    }
}
