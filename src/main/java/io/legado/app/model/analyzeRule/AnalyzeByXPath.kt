/*
 * Runs XPath rules on HTML through JsoupXpath's JXDocument. RuleAnalyzer splits a rule into parts,
 * and their node lists are combined.
 */
package io.legado.app.model.analyzeRule

import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.seimicrawler.xpath.JXDocument
import org.seimicrawler.xpath.JXNode

/** XPath rules through JsoupXpath. */
class AnalyzeByXPath(doc: Any) {

    /**
     * Element inputs are wrapped in Elements, so XPath runs on the existing nodes; all other
     * inputs are parsed from their string form.
     */
    private val jxDocument: JXDocument = when (doc) {
        is JXDocument -> doc
        is JXNode -> if (doc.isElement) JXDocument.create(Elements(doc.asElement())) else JXDocument.create(doc.toString())
        is Element -> JXDocument.create(Elements(doc))
        else -> {
            // Other inputs are trimmed first, so a leading space does not stop the row or cell
            // check below.
            val html = doc.toString().trim()
            // A bare table row or cell is wrapped so jsoup keeps it.
            JXDocument.create(if (html.startsWith("<tr") || html.startsWith("<td")) "<table>$html</table>" else html)
        }
    }

    fun getElements(rule: String): List<JXNode> {
        val (parts, op) = RuleAnalyzer.splitRule(rule)
        return RuleAnalyzer.combine(parts.map { jxDocument.selN(it) }, op)
    }

    /**
     * Element nodes give their text; other nodes, such as attribute or text() results, give their
     * string. Empty strings are dropped.
     */
    fun getStringList(rule: String): List<String> =
        getElements(rule).map { if (it.isElement) it.asElement().text() else it.asString() }.filter { it.isNotEmpty() }

    fun getString(rule: String): String = getStringList(rule).joinToString("\n")
}
