/*
 * Holds the rule strings for a table of contents, including its next page.
 */
package io.legado.app.data.entities.rule

data class TocRule(
    var chapterList: String? = null,
    var chapterName: String? = null,
    var chapterUrl: String? = null,
    var isVolume: String? = null,
    var nextTocUrl: String? = null,
)
