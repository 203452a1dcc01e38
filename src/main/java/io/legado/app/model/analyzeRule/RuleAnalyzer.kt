package io.legado.app.model.analyzeRule

/**
 * Splits a rule at its top-level "&&", "||" or "%%" (outside brackets, parentheses and quotes).
 * Returns the parts and the operator that joined them ("" for a single part).
 */
object RuleAnalyzer {

    fun splitRule(rule: String): Pair<List<String>, String> {
        for (op in arrayOf("&&", "||", "%%")) {
            val parts = splitTop(rule, op)
            if (parts.size > 1) return parts to op
        }
        return listOf(rule) to ""
    }

    private fun splitTop(rule: String, op: String): List<String> {
        val parts = ArrayList<String>()
        var depth = 0
        var quote = 0.toChar()
        var start = 0
        var i = 0
        while (i < rule.length) {
            val c = rule[i]
            when {
                quote != 0.toChar() -> if (c == quote && rule.getOrNull(i - 1) != '\\') quote = 0.toChar()
                c == '\'' || c == '"' -> quote = c
                c == '[' || c == '(' || c == '{' -> depth++
                c == ']' || c == ')' || c == '}' -> depth--
                depth == 0 && rule.startsWith(op, i) -> {
                    parts.add(rule.substring(start, i).trim())
                    i += op.length
                    start = i
                    continue
                }
            }
            i++
        }
        parts.add(rule.substring(start).trim())
        return parts.filter { it.isNotEmpty() }
    }

    /** Joins the results of the parts: "&&" all, "||" the first non-empty, "%%" interleaved. */
    fun <T> combine(results: List<List<T>>, op: String): List<T> = when (op) {
        "||" -> results.firstOrNull { it.isNotEmpty() } ?: emptyList()
        "%%" -> buildList {
            val max = results.maxOfOrNull { it.size } ?: 0
            for (i in 0 until max) results.forEach { list -> list.getOrNull(i)?.let { add(it) } }
        }
        else -> results.flatten()
    }
}
