/*
 * Fields common to Book and SearchBook, which both implement it, on top of RuleDataInterface's
 * variables.
 */
package io.legado.app.data.entities

import io.legado.app.model.analyzeRule.RuleDataInterface

interface BaseBook : RuleDataInterface {
    var name: String
    var author: String
    var bookUrl: String
    var kind: String?
    var wordCount: String?
    var infoHtml: String?
    var tocHtml: String?
}
