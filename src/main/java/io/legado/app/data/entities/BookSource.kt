/*
 * Describes one book source: its key, name, request header and the rule groups for search, book
 * info, table of contents and content. The get...Rule methods never return null; a missing group
 * is created empty and stored on the source.
 */
package io.legado.app.data.entities

import io.legado.app.data.entities.rule.BookInfoRule
import io.legado.app.data.entities.rule.ContentRule
import io.legado.app.data.entities.rule.SearchRule
import io.legado.app.data.entities.rule.TocRule

/**
 * A book source as read from book-source JSON: where to search and the rules for each page.
 */
data class BookSource(
    var bookSourceUrl: String = "",
    var bookSourceName: String = "",
    var bookSourceType: Int = 0,
    var customOrder: Int = 0,
    override var header: String? = null,
    var searchUrl: String? = null,
    var ruleSearch: SearchRule? = null,
    var ruleBookInfo: BookInfoRule? = null,
    var ruleToc: TocRule? = null,
    var ruleContent: ContentRule? = null,
) : BaseSource {

    /**
     * The url is the key, so two sources with one url share a key, including in
     * SourceVerificationHelp's result map.
     */
    override fun getKey(): String = bookSourceUrl

    override fun getTag(): String = bookSourceName

    /**
     * The empty rule is stored before it is returned, so fields the caller sets on it stay on this
     * source; the next three methods work the same way.
     */
    fun getSearchRule(): SearchRule = ruleSearch ?: SearchRule().also { ruleSearch = it }

    fun getBookInfoRule(): BookInfoRule = ruleBookInfo ?: BookInfoRule().also { ruleBookInfo = it }

    fun getTocRule(): TocRule = ruleToc ?: TocRule().also { ruleToc = it }

    fun getContentRule(): ContentRule = ruleContent ?: ContentRule().also { ruleContent = it }
}
