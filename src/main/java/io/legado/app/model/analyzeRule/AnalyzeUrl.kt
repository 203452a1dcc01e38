/*
 * Turns a source's url template into a request and fetches it. The constructor rewrites ruleUrl in
 * three steps: scripts first, then "{{...}}" expressions and the page list, then the split into
 * url and options, which fills url, method, body, charset and headerMap. Every script runs through
 * evalJS with this object bound as java. getStrResponseAwait builds the OkHttp call from those
 * fields.
 */
package io.legado.app.model.analyzeRule

import com.script.ScriptBindings
import com.script.rhino.RhinoScriptEngine
import io.legado.app.constant.AppPattern
import io.legado.app.data.entities.BaseSource
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.JsExtensions
import io.legado.app.help.http.StrResponse
import io.legado.app.help.http.okHttpClient
import io.legado.app.utils.GSON
import io.legado.app.utils.NetworkUtils
import io.legado.app.utils.fromJsonObject
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A source url template made into a request. The template may be a script ("@js:" or
 * "<js></js>", `result` being the url so far), hold "{{key}}", "{{page}}" or any "{{script}}",
 * a page list "<first,second,...>" (entry page-1, else the last), and end in ",{options}" with
 * method, body, charset, headers, type and js (a script run on the finished url).
 */
class AnalyzeUrl(
    val mUrl: String,
    val key: String? = null,
    val page: Int? = null,
    baseUrl: String = "",
    private val source: BaseSource? = null,
    private val ruleData: RuleDataInterface? = null,
    private val chapter: BookChapter? = null,
) : JsExtensions {

    var ruleUrl = ""
        private set
    var url = ""
        private set
    var method = "GET"
        private set
    var body: String? = null
        private set
    var charset: String? = null
        private set
    val headerMap = LinkedHashMap<String, String>()
    /**
     * A base given as a full template keeps only its url part.
     */
    private val baseUrl: String = baseUrl.substringBefore(",{")

    init {
        // Source headers go in first so that same-named headers from the url options, written
        // later, replace them.
        source?.getHeaderMap()?.let { headerMap.putAll(it) }
        ruleUrl = mUrl.trim()
        // Scripts may produce the "{{...}}" and "<...>" parts, and both must be resolved before
        // the options are split off.
        analyzeJs()
        replaceKeyPageJs()
        analyzeUrl()
    }

    override fun getSource(): BaseSource? = source

    private fun analyzeJs() {
        var start = 0
        var result = ruleUrl
        val matches = AppPattern.JS_PATTERN.findAll(ruleUrl).toList()
        if (matches.isEmpty()) return
        matches.forEach { m ->
            if (m.range.first > start) {
                // Text between scripts becomes the new result, with "@result" in it replaced by
                // the result so far.
                ruleUrl.substring(start, m.range.first).trim().takeIf { it.isNotEmpty() }?.let {
                    result = it.replace("@result", result)
                }
            }
            // The two script forms capture in different groups, so whichever group is non-empty
            // holds the code.
            result = AnalyzeRule.jsToString(evalJS(m.groupValues[1].ifEmpty { m.groupValues[2] }, result))
            start = m.range.last + 1
        }
        if (ruleUrl.length > start) {
            ruleUrl.substring(start).trim().takeIf { it.isNotEmpty() }?.let { result = it.replace("@result", result) }
        }
        ruleUrl = result
    }

    private fun replaceKeyPageJs() {
        if (ruleUrl.contains("{{") && ruleUrl.contains("}}")) {
            ruleUrl = AppPattern.EXP_PATTERN.replace(ruleUrl) { AnalyzeRule.jsToString(evalJS(it.groupValues[1])) }
        }
        page?.let { page ->
            Regex("<(.*?)>").find(ruleUrl)?.let { m ->
                val pages = m.groupValues[1].split(",")
                // Only the first "<...>" is used: for "<a,b,c>", page 2 gives "b" and page 7 gives
                // "c".
                val chosen = if (page <= pages.size) pages[page - 1] else pages.last()
                ruleUrl = ruleUrl.replace(m.value, chosen.trim())
            }
        }
    }

    private fun analyzeUrl() {
        val m = Regex("\\s*,\\s*(?=\\{)").find(ruleUrl)
        val urlNoOption = if (m != null) ruleUrl.substring(0, m.range.first) else ruleUrl
        url = NetworkUtils.getAbsoluteURL(baseUrl, urlNoOption)
        if (m != null) {
            // Options that fail to parse are ignored, which leaves a GET with only the source
            // headers.
            GSON.fromJsonObject<UrlOption>(ruleUrl.substring(m.range.last + 1)).getOrNull()?.let { option ->
                option.method?.takeIf { it.equals("POST", true) }?.let { method = "POST" }
                // Headers may be a JSON object or a string holding one.
                when (val headers = option.headers) {
                    is Map<*, *> -> headers.forEach { (k, v) -> headerMap[k.toString()] = v.toString() }
                    is String -> GSON.fromJsonObject<Map<String, String>>(headers).getOrNull()?.let { headerMap.putAll(it) }
                }
                body = when (val b = option.body) {
                    null -> null
                    is String -> b
                    else -> GSON.toJson(b)
                }
                charset = option.charset?.takeIf { it.isNotBlank() }
                // The script gets the resolved url as result, and a null return keeps that url.
                option.js?.takeIf { it.isNotBlank() }?.let { js ->
                    evalJS(js, url)?.let { url = AnalyzeRule.jsToString(it) }
                }
            }
        }
        // POST bodies are encoded instead when the request is built.
        if (method == "GET") {
            val q = url.indexOf('?')
            if (q >= 0) url = url.substring(0, q + 1) + encodeParams(url.substring(q + 1))
        }
    }

    /**
     * Only the part after the first "=" is encoded, so "q=a b&x" becomes "q=a+b&x".
     */
    private fun encodeParams(params: String): String = params.split('&').joinToString("&") { pair ->
        val i = pair.indexOf('=')
        if (i < 0) pair else pair.substring(0, i + 1) + encodeValue(pair.substring(i + 1))
    }

    private fun encodeValue(value: String): String {
        // Unreserved characters and valid %XX escapes count as already encoded, so "%E4%B8%AD" is
        // kept while "a%zz" becomes "a%25zz".
        val encoded = Regex("^([\\w\\-.~!*'()]|%[0-9A-Fa-f]{2})*$").matches(value)
        return if (encoded) value else URLEncoder.encode(value, charset ?: "UTF-8")
    }

    fun evalJS(jsStr: String, result: Any? = null): Any? {
        val bindings = ScriptBindings()
        // Through java, scripts reach the JsExtensions methods.
        bindings["java"] = this
        bindings["baseUrl"] = baseUrl
        bindings["key"] = key
        bindings["page"] = page
        bindings["source"] = source
        bindings["book"] = ruleData
        bindings["chapter"] = chapter
        bindings["result"] = result
        return RhinoScriptEngine.eval(jsStr, bindings)
    }

    /** Fetches the url; the body is decoded with the option charset, else the response's, else the page's meta charset, else UTF-8. */
    suspend fun getStrResponseAwait(): StrResponse = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(url)
        headerMap.forEach { (k, v) -> builder.header(k, v) }
        if (method == "POST") {
            val text = body.orEmpty()
            val trimmed = text.trim()
            // Trimmed text that starts with "{" or "[" is sent as UTF-8 JSON. Anything else is
            // encoded as form fields in the option charset.
            val requestBody = if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                text.toRequestBody("application/json; charset=UTF-8".toMediaType())
            } else {
                val cs = charset ?: "UTF-8"
                encodeParams(text).toByteArray(Charset.forName(cs))
                    .toRequestBody("application/x-www-form-urlencoded; charset=$cs".toMediaType())
            }
            builder.post(requestBody)
        }
        okHttpClient.newCall(builder.build()).execute().use { response ->
            val bytes = response.body?.bytes() ?: ByteArray(0)
            val cs = charset
                ?: response.body?.contentType()?.charset()?.name()
                ?: sniffCharset(bytes)
                ?: "UTF-8"
            // The url of the final request, after any redirects, lets callers resolve relative
            // links against the page that was actually served.
            StrResponse(response.request.url.toString(), String(bytes, Charset.forName(cs)))
        }
    }

    private fun sniffCharset(bytes: ByteArray): String? {
        // ISO-8859-1 maps each byte to one char, so an ASCII meta tag reads correctly whatever the
        // page's real encoding is.
        val head = String(bytes, 0, minOf(bytes.size, 2048), Charsets.ISO_8859_1)
        val name = Regex("<meta[^>]+charset\\s*=\\s*[\"']?([\\w-]+)", RegexOption.IGNORE_CASE)
            .find(head)?.groupValues?.get(1) ?: return null
        // An unsupported or illegal name gives null, and the caller then falls back to UTF-8.
        return name.takeIf { runCatching { Charset.isSupported(it) }.getOrDefault(false) }
    }

    /** The ",{...}" options of a url. */
    data class UrlOption(
        val method: String? = null,
        val charset: String? = null,
        val headers: Any? = null,
        val body: Any? = null,
        val js: String? = null,
    )
}
