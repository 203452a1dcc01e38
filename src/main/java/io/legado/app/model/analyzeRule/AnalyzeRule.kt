/*
 * Evaluates one book-source rule string against the current content and returns strings, string
 * lists or elements. The public getters hand the rule to analyze, which splits it into SourceRule
 * parts and fills each part's "{{...}}" with makeUpRule. It then dispatches on the part's mode to
 * AnalyzeByJSoup, AnalyzeByJSonPath, AnalyzeByXPath or evalJS, and feeds each result into the next
 * part. setContent must come first: it stores the starting value and decides, through isJSON, how
 * unprefixed parts are read.
 */
package io.legado.app.model.analyzeRule

import com.script.ScriptBindings
import com.script.rhino.RhinoScriptEngine
import io.legado.app.constant.AppPattern
import io.legado.app.data.entities.BaseBook
import io.legado.app.data.entities.BaseSource
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.JsExtensions
import io.legado.app.utils.NetworkUtils

/**
 * Applies book-source rules to a page. A rule is a chain of parts, each one of: jsoup (default
 * or "@CSS:"), JSONPath ("@Json:" or "$."), XPath ("@XPath:" or "/"), JavaScript ("@js:" or
 * "<js></js>", with the previous result as `result`); "{{...}}" inside a part is replaced by the
 * value of that rule or script, and "##regex##replacement" (ending "###" for the first match
 * only) rewrites a part's result.
 */
class AnalyzeRule(
    var ruleData: RuleDataInterface? = null,
    private val source: BaseSource? = null,
) : JsExtensions {

    /**
     * Taken once from the constructor's ruleData when that is a BaseBook; reassigning ruleData
     * later does not change it.
     */
    var book: BaseBook? = ruleData as? BaseBook

    /**
     * When set, put and get use this chapter's variables before the book's.
     */
    var chapter: BookChapter? = null

    /**
     * The starting value for every rule unless a call passes mContent; it changes only through
     * setContent.
     */
    var content: Any? = null
        private set

    /**
     * The base for making url results absolute. setBaseUrl ignores null, so the previous value
     * stays.
     */
    var baseUrl: String? = null
        private set

    /**
     * Read when SourceRule parts are built. On JSON content an unprefixed part runs as JSONPath,
     * even when a call passes different mContent.
     */
    private var isJSON = false

    override fun getSource(): BaseSource? = source

    fun setContent(content: Any?, baseUrl: String? = null): AnalyzeRule {
        // Throws IllegalArgumentException on null and leaves the previous content in place.
        requireNotNull(content) { "内容不可空（Content cannot be null）" }
        this.content = content
        isJSON = isJson(content)
        if (baseUrl != null) setBaseUrl(baseUrl)
        return this
    }

    fun setBaseUrl(baseUrl: String?): AnalyzeRule {
        baseUrl?.let { this.baseUrl = it }
        return this
    }

    fun getString(rule: String?, mContent: Any? = null, isUrl: Boolean = false): String {
        // A null or empty rule gives "" without touching the content.
        if (rule.isNullOrEmpty()) return ""
        val result = analyze(rule, mContent) { sr, value -> analyzeString(sr, value, isUrl) }
        val str = when (result) {
            null -> ""
            is List<*> -> result.filterNotNull().joinToString("\n")
            else -> result.toString()
        }
        if (!isUrl) return str
        // For urls, a blank result falls back to baseUrl (or ""); any other string is resolved
        // against baseUrl.
        return if (str.isBlank()) baseUrl.orEmpty() else NetworkUtils.getAbsoluteURL(baseUrl, str)
    }

    fun getStringList(rule: String?, mContent: Any? = null, isUrl: Boolean = false): List<String>? {
        // Returns null rather than an empty list, both for an empty rule and for a chain that
        // yields null.
        if (rule.isNullOrEmpty()) return null
        val result = analyze(rule, mContent) { sr, value ->
            when (sr.mode) {
                Mode.Json -> AnalyzeByJSonPath(value).getStringList(sr.rule)
                Mode.XPath -> AnalyzeByXPath(value).getStringList(sr.rule)
                Mode.Default -> AnalyzeByJSoup(value).getStringList(sr.rule)
                else -> analyzeString(sr, value, false)
            }
        } ?: return null
        // Every entry is trimmed and empty ones are dropped, so "a\n\n b" gives [a, b].
        val list = when (result) {
            is List<*> -> result.filterNotNull().map { it.toString() }
            else -> result.toString().split("\n")
        }.map { it.trim() }.filter { it.isNotEmpty() }
        if (!isUrl) return list
        // Url lists are made absolute first, then duplicates are removed, keeping the first
        // occurrence.
        return list.map { NetworkUtils.getAbsoluteURL(baseUrl, it) }.distinct()
    }

    fun getElements(rule: String): List<Any> {
        // Always starts from content. A null result gives an empty list, and a single value gives
        // a one-element list.
        val result = analyze(rule, null) { sr, value ->
            when (sr.mode) {
                Mode.Json -> AnalyzeByJSonPath(value).getList(sr.rule)
                Mode.XPath -> AnalyzeByXPath(value).getElements(sr.rule)
                Mode.Default -> AnalyzeByJSoup(value).getElements(sr.rule)
                else -> analyzeString(sr, value, false)
            }
        }
        return when (result) {
            null -> emptyList()
            is List<*> -> result.filterNotNull()
            else -> listOf(result)
        }
    }

    /**
     * Returns the first match of the last selector part, or null when nothing matches; a script
     * part returns its value as is.
     */
    fun getElement(rule: String): Any? = analyze(rule, null) { sr, value ->
        when (sr.mode) {
            Mode.Json -> AnalyzeByJSonPath(value).getList(sr.rule).firstOrNull()
            Mode.XPath -> AnalyzeByXPath(value).getElements(sr.rule).firstOrNull()
            Mode.Default -> AnalyzeByJSoup(value).getElements(sr.rule).firstOrNull()
            else -> analyzeString(sr, value, false)
        }
    }

    /** Runs each part of [rule] on the previous part's result, starting with the content. */
    private fun analyze(rule: String, mContent: Any?, step: (SourceRule, Any) -> Any?): Any? {
        // With no parts the starting value comes back unchanged; a null result stops the chain,
        // and the method returns null.
        var result: Any? = mContent ?: content
        for (sr in splitSourceRule(rule)) {
            val value = result ?: break
            // Runs before step because filling "{{...}}" can switch the part to Literal.
            makeUpRule(sr, value)
            // A non-script part with an empty rule, such as one that was only
            // "##regex##replacement", passes the value through so that only its regex applies.
            result = if (sr.rule.isEmpty() && sr.mode != Mode.Js) value else step(sr, value)
            if (result != null && sr.replaceRegex.isNotEmpty()) {
                // Lists are joined with newlines before the regex runs, so later parts receive one
                // string.
                result = replaceRegex(if (result is List<*>) result.joinToString("\n") else result.toString(), sr)
            }
        }
        return result
    }

    /**
     * Selector modes return one string: matches joined by newlines, or only the first match for a
     * jsoup url. Js returns the script's own value, and Literal returns the filled rule text.
     */
    private fun analyzeString(sr: SourceRule, value: Any, isUrl: Boolean): Any? = when (sr.mode) {
        Mode.Js -> evalJS(sr.rule, value)
        Mode.Json -> AnalyzeByJSonPath(value).getString(sr.rule)
        Mode.XPath -> AnalyzeByXPath(value).getString(sr.rule)
        Mode.Literal -> sr.rule
        Mode.Default -> if (isUrl) AnalyzeByJSoup(value).getString0(sr.rule) else AnalyzeByJSoup(value).getString(sr.rule)
    }

    private fun replaceRegex(result: String, sr: SourceRule): String {
        // An invalid pattern is not an error; the text is then matched literally.
        val regex = runCatching { Regex(sr.replaceRegex) }.getOrNull()
        // With "###", only the first match is kept and rewritten, and the rest of the text is
        // dropped. On "ch 12 and 34", "\\d+" with "#$0" gives "#12"; with no match the result is
        // "".
        if (sr.replaceFirst) {
            if (regex == null) return if (result.contains(sr.replaceRegex)) sr.replacement else ""
            val match = regex.find(result) ?: return ""
            return regex.replaceFirst(match.value, sr.replacement)
        }
        // Otherwise every match is replaced, or every literal occurrence when the pattern is
        // invalid.
        return regex?.replace(result, sr.replacement) ?: result.replace(sr.replaceRegex, sr.replacement)
    }

    /** Fills the "{{...}}" parts of a rule: inner rules run on [value], anything else is a script. */
    private fun makeUpRule(sr: SourceRule, value: Any) {
        // Script parts are not filled; they read values through their bindings instead.
        if (sr.mode == Mode.Js || !sr.rule.contains("{{")) return
        sr.rule = AppPattern.EXP_PATTERN.replace(sr.rule) { m ->
            val inner = m.groupValues[1]
            // Inner text that starts like a rule ("@", "$." or "/") runs through getString on the
            // current value, full chain and regex included. Anything else is a script, and
            // jsToString formats its result.
            if (inner.startsWith("@") || inner.startsWith("$.") || inner.startsWith("/")) {
                getString(inner, value)
            } else {
                jsToString(evalJS(inner, value))
            }
        }
        // A part with no prefix becomes plain text once filled: on JSON content with id 5,
        // "{{$.id}}.html" becomes the literal "5.html". Prefixed parts keep their mode and run the
        // filled rule.
        if (!sr.explicit) sr.mode = Mode.Literal
    }

    private fun splitSourceRule(ruleStr: String): List<SourceRule> {
        val list = ArrayList<SourceRule>()
        var start = 0
        // Each JS_PATTERN match becomes a Js part taken from its first non-empty group. The text
        // before, between and after the matches becomes trimmed non-script parts, with blanks
        // dropped; that text is not split further here.
        AppPattern.JS_PATTERN.findAll(ruleStr).forEach { m ->
            if (m.range.first > start) {
                ruleStr.substring(start, m.range.first).trim().takeIf { it.isNotEmpty() }?.let {
                    list.add(SourceRule(it))
                }
            }
            list.add(SourceRule(m.groupValues[1].ifEmpty { m.groupValues[2] }, Mode.Js))
            start = m.range.last + 1
        }
        if (ruleStr.length > start) {
            ruleStr.substring(start).trim().takeIf { it.isNotEmpty() }?.let { list.add(SourceRule(it)) }
        }
        return list
    }

    fun evalJS(jsStr: String, result: Any? = null): Any? {
        // Scripts see this object as java (for put, get, ajax and log), along with the source,
        // book and chapter. They also get the previous part's value as result, baseUrl, and the
        // content as src.
        val bindings = ScriptBindings()
        bindings["java"] = this
        bindings["source"] = source
        bindings["book"] = book
        bindings["chapter"] = chapter
        bindings["result"] = result
        bindings["baseUrl"] = baseUrl
        bindings["src"] = content
        return RhinoScriptEngine.eval(jsStr, bindings)
    }

    /** Script helper: keeps a variable on the book (or the search's rule data). */
    fun put(key: String, value: String): String {
        // Writes to the chapter when one is set, else to book, else to ruleData; with none of
        // these, the value is only returned.
        chapter?.putVariable(key, value) ?: (book ?: ruleData)?.putVariable(key, value)
        return value
    }

    /** Script helper: a variable put before, or "". */
    fun get(key: String): String =
        chapter?.getVariable(key)?.takeIf { it.isNotEmpty() }
            ?: (book ?: ruleData)?.getVariable(key).orEmpty()

    /**
     * A Map or List counts as JSON, except jsoup Elements, which is itself a List. A string counts
     * when, once trimmed, it is wrapped in {} or [].
     */
    private fun isJson(content: Any): Boolean = when (content) {
        is Map<*, *>, is List<*> -> content !is org.jsoup.select.Elements
        is String -> content.trim().let {
            it.startsWith("{") && it.endsWith("}") || it.startsWith("[") && it.endsWith("]")
        }
        else -> false
    }

    /**
     * Literal never comes from a prefix; only makeUpRule sets it, and the part's filled text is
     * then the result.
     */
    enum class Mode { Default, Json, XPath, Js, Literal }

    /**
     * One part of a rule. splitSourceRule builds new parts on every analyze call, so makeUpRule
     * may rewrite rule and mode in place.
     */
    private inner class SourceRule(ruleStr: String, var mode: Mode = Mode.Default) {
        var rule: String
        var replaceRegex = ""
        var replacement = ""
        var replaceFirst = false

        /** The mode came from a prefix; a part without one is plain text once its "{{}}" are filled. */
        var explicit = false

        init {
            var str = ruleStr
            // Script parts skip prefix and "##" parsing and are only trimmed.
            if (mode != Mode.Js) {
                explicit = true
                // Order matters here. "@CSS:" keeps its prefix for AnalyzeByJSoup to strip, and
                // "@@" is stripped before the JSON check. On JSON content a part starting with "/"
                // runs as JSONPath, not XPath, because isJSON is tested first.
                when {
                    str.startsWith("@CSS:", true) -> mode = Mode.Default
                    str.startsWith("@@") -> str = str.substring(2)
                    str.startsWith("@XPath:", true) -> { mode = Mode.XPath; str = str.substring(7) }
                    str.startsWith("@Json:", true) -> { mode = Mode.Json; str = str.substring(6) }
                    str.startsWith("$.") || str.startsWith("$[") -> mode = Mode.Json
                    isJSON -> { mode = Mode.Json; explicit = false }
                    str.startsWith("/") -> mode = Mode.XPath
                    else -> explicit = false
                }
                // "class.t@text##\\s+##-" gives the rule "class.t@text", the pattern "\\s+" and
                // the replacement "-". A fourth piece, as left by a trailing "###", turns on
                // replaceFirst.
                val parts = str.split("##")
                str = parts[0]
                if (parts.size > 1) {
                    replaceRegex = parts[1]
                    replacement = parts.getOrNull(2).orEmpty()
                    replaceFirst = parts.size > 3
                }
            }
            rule = str.trim()
        }
    }

    companion object {
        /**
         * Whole numbers from scripts print without ".0": 3.0 gives "3", while 2.5 stays "2.5".
         */
        fun jsToString(value: Any?): String = when (value) {
            null -> ""
            is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
            is Float -> if (value % 1f == 0f) value.toLong().toString() else value.toString()
            else -> value.toString()
        }
    }
}
