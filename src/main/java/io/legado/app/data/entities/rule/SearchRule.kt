/*
 * Holds the rule strings for a search result page, one per field; any field may be null.
 */
package io.legado.app.data.entities.rule

data class SearchRule(
    var bookList: String? = null,
    var name: String? = null,
    var author: String? = null,
    var intro: String? = null,
    var kind: String? = null,
    var lastChapter: String? = null,
    var bookUrl: String? = null,
    var coverUrl: String? = null,
    var wordCount: String? = null,
)
