/*
 * Holds the rule strings for a chapter's text, its next page and replacements.
 */
package io.legado.app.data.entities.rule

data class ContentRule(
    var content: String? = null,
    var nextContentUrl: String? = null,
    var replaceRegex: String? = null,
)
