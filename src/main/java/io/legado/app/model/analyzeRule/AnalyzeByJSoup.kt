/*
 * Selects elements and strings from HTML with jsoup. getElements and getStringList split a rule
 * with RuleAnalyzer.splitRule, evaluate each part from the root element, and join the part lists
 * with RuleAnalyzer.combine. For string rules, getResultLast cuts off the final "@" part as the
 * output kind. select then walks the remaining "@" segments one level at a time through
 * selectSingle.
 */
package io.legado.app.model.analyzeRule

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import org.seimicrawler.xpath.JXNode

/**
 * HTML rules on jsoup: "@CSS:selector@attr", or the default form "type.name.index@...@attr"
 * (type class, id, tag, text, children; anything else is a CSS selector). The last "@" part of a
 * string rule says what to take: text, textNodes, ownText, html, all or an attribute name.
 */
class AnalyzeByJSoup(doc: Any) {

    /**
     * The root for every rule. parse wraps any input that is not already an element in a newly
     * parsed document.
     */
    private val element: Element = parse(doc)

    fun getElements(rule: String): List<Element> {
        val (parts, op) = RuleAnalyzer.splitRule(rule)
        return RuleAnalyzer.combine(parts.map { select(element, it) }, op)
    }

    fun getStringList(rule: String): List<String> {
        val (parts, op) = RuleAnalyzer.splitRule(rule)
        return RuleAnalyzer.combine(parts.map { getResultLast(it) }, op)
    }

    /**
     * Joins every match with newlines; getString0 keeps only the first match, or "" when there is
     * none.
     */
    fun getString(rule: String): String = getStringList(rule).joinToString("\n")

    fun getString0(rule: String): String = getStringList(rule).firstOrNull().orEmpty()

    private fun getResultLast(rule: String): List<String> {
        val isCss = rule.startsWith("@CSS:", true)
        val body = if (isCss) rule.substring(5).trim() else rule
        val at = body.lastIndexOf('@')
        val elements = if (at < 0) listOf(element) else select(element, body.substring(0, at), isCss)
        val last = if (at < 0) body else body.substring(at + 1)
        return elements.flatMap { el ->
            when (last) {
                "text" -> listOf(el.text())
                "textNodes" -> el.textNodes().map { it.text().trim() }
                "ownText" -> listOf(el.ownText())
                "html" -> {
                    // Works on a clone, so removing the script and style tags does not change the
                    // tree that other rules read.
                    val copy = el.clone()
                    copy.select("script,style").remove()
                    listOf(copy.html())
                }
                "all" -> listOf(el.outerHtml())
                else -> listOf(el.attr(last))
            }
        }.filter { it.isNotEmpty() }
    }

    private fun select(root: Element, rule: String, css: Boolean = false): List<Element> {
        // css is true when getResultLast has already stripped "@CSS:"; otherwise the prefix is
        // stripped here.
        if (css || rule.startsWith("@CSS:", true)) {
            return root.select(if (css) rule else rule.substring(5).trim())
        }
        val body = rule.removePrefix("@@")
        var elements = listOf(root)
        body.split('@').filter { it.isNotBlank() }.forEach { seg ->
            elements = elements.flatMap { selectSingle(it, seg.trim()) }
        }
        return elements
    }

    private fun selectSingle(el: Element, seg: String): List<Element> {
        var rule = seg
        var exclude = false
        var index: Int? = null
        // A trailing ".n" or "!n" is an index: ".0" keeps the first element, ".-1" the last, and
        // "!0" all but the first.
        Regex("([.!])(-?\\d+)$").find(rule)?.let {
            exclude = it.groupValues[1] == "!"
            index = it.groupValues[2].toInt()
            rule = rule.substring(0, it.range.first)
        }
        val parts = rule.split('.', limit = 2)
        val name = parts.getOrNull(1).orEmpty()
        // The text before the first '.' names the lookup and the rest is its argument, so
        // "class.a.b" looks up class "a.b". Any other segment goes to el.select whole, index
        // suffix included, and no index is applied.
        val list: List<Element> = when (parts[0]) {
            "children" -> el.children()
            "class" -> el.getElementsByClass(name)
            "tag" -> el.getElementsByTag(name)
            "id" -> listOfNotNull(el.getElementById(name))
            "text" -> el.getElementsContainingOwnText(name)
            else -> el.select(seg).also { index = null }
        }
        val i = index ?: return list
        // Negative indexes count from the end: -1 on 5 elements is position 4. An index past the
        // end yields no element, or keeps every element with "!".
        val pos = if (i < 0) list.size + i else i
        return if (exclude) list.filterIndexed { n, _ -> n != pos } else listOfNotNull(list.getOrNull(pos))
    }

    companion object {
        /**
         * A JXNode that is not an element, a TextNode, or any other value is parsed as HTML text
         * into a new document.
         */
        fun parse(doc: Any): Element = when (doc) {
            is Element -> doc
            is JXNode -> if (doc.isElement) doc.asElement() else Jsoup.parse(doc.toString())
            is TextNode -> Jsoup.parse(doc.text())
            else -> Jsoup.parse(doc.toString())
        }
    }
}
