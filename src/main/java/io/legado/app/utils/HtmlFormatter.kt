package io.legado.app.utils

import org.jsoup.parser.Parser

object HtmlFormatter {
    private val lineBreak = Regex("(?i)<br\\s*/?>|</?(p|div|h\\d|li|tr)(\\s[^>]*)?>")
    private val tag = Regex("<[^>]+>")

    /** Chapter HTML as plain text: one trimmed line per paragraph, blank lines dropped. */
    fun format(html: String?): String {
        if (html.isNullOrBlank()) return ""
        val text = Parser.unescapeEntities(tag.replace(lineBreak.replace(html, "\n"), ""), false)
        return text.lineSequence()
            .map { it.replace('\u00A0', ' ').trim() }
            .filter { it.isNotEmpty() }
            .joinToString("\n")
    }
}
