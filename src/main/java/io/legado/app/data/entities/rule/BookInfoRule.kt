/*
 * Holds the rule strings for a book's detail page, one per field; a null field means there is no
 * rule.
 */
package io.legado.app.data.entities.rule

data class BookInfoRule(
    var init: String? = null,
    var name: String? = null,
    var author: String? = null,
    var intro: String? = null,
    var kind: String? = null,
    var lastChapter: String? = null,
    var coverUrl: String? = null,
    var tocUrl: String? = null,
    var wordCount: String? = null,
)
