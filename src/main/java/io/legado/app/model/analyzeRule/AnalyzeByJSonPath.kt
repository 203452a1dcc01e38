/*
 * Reads values from JSON with JSONPath rules and returns them as strings or raw values. Apart from
 * the "{$.path}" template case, each method splits a rule with RuleAnalyzer.splitRule, reads every
 * part from the one parsed context, and merges the per-part lists with RuleAnalyzer.combine.
 */
package io.legado.app.model.analyzeRule

import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.ReadContext

/** JSONPath rules through Jayway JsonPath; "{$.x}" inside a rule is replaced by that value. */
class AnalyzeByJSonPath(json: Any) {

    /**
     * A ReadContext is reused as is. A String is parsed as JSON text, and any other value is
     * handed to JsonPath.parse as an already parsed object.
     */
    private val ctx: ReadContext = when (json) {
        is ReadContext -> json
        is String -> JsonPath.parse(json)
        else -> JsonPath.parse(json)
    }

    /**
     * Any read error, such as a missing path, gives null, which the callers turn into an empty
     * list.
     */
    private fun read(rule: String): Any? = runCatching { ctx.read<Any?>(rule) }.getOrNull()

    fun getString(rule: String): String {
        if (rule.contains("{$.")) {
            // Each "{$.path}" is replaced by that path's string. With {"id":5},
            // "/book/{$.id}.html" becomes "/book/5.html".
            return Regex("\\{(\\$\\.[^}]*)\\}").replace(rule) { getString(it.groupValues[1]) }
        }
        val (parts, op) = RuleAnalyzer.splitRule(rule)
        return RuleAnalyzer.combine(parts.map { toStrings(read(it)) }, op).joinToString("\n")
    }

    fun getStringList(rule: String): List<String> {
        // A template yields a single filled string, not one entry per match.
        if (rule.contains("{$.")) return listOf(getString(rule))
        val (parts, op) = RuleAnalyzer.splitRule(rule)
        return RuleAnalyzer.combine(parts.map { toStrings(read(it)) }, op)
    }

    fun getList(rule: String): List<Any> {
        val (parts, op) = RuleAnalyzer.splitRule(rule)
        return RuleAnalyzer.combine(parts.map { part ->
            when (val v = read(part)) {
                null -> emptyList()
                is List<*> -> v.filterNotNull()
                else -> listOf(v)
            }
        }, op)
    }

    /**
     * Whole Doubles print without ".0": 3.0 gives "3", while 2.5 stays "2.5".
     */
    private fun toStrings(v: Any?): List<String> = when (v) {
        null -> emptyList()
        is List<*> -> v.filterNotNull().map { it.toString() }
        is Double -> listOf(if (v % 1.0 == 0.0) v.toLong().toString() else v.toString())
        else -> listOf(v.toString())
    }
}
