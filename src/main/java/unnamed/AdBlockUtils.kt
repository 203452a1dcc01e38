package unnamed

import android.util.Log
import java.net.HttpURLConnection
import java.net.URI
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * The app's backend client. Each request goes to `base + path` for the bases of
 * [SecureDnsPresets.loadDefaultZones], the last base that answered first; a 4xx answer stops,
 * other failures move on to the next base. The access token travels as
 * `Authorization: Bearer <token>`. The envelope `{ok, data, error, http_status}` is unwrapped to
 * `data`; `ok=false` and non-2xx answers throw [ApiException] with the error text and status.
 *
 * The Int some callers pass (`op`, `mask`) is the mask of the Kotlin default arguments they left
 * out; the defaults apply, so it changes nothing.
 */
object AdBlockUtils {

    private val activeBaseUrl = AtomicReference<String?>(null)

    @JvmStatic
    fun getJson(op: Int, path: String, token: String?): JSONObject = request("GET", path, null, token)

    @JvmStatic
    fun requestJson(op: Int, path: String, token: String?): JSONObject = getJson(op, path, token)

    @JvmStatic
    fun fetchJson(op: Int, path: String, token: String?): JSONObject = getJson(op, path, token)

    @JvmStatic
    @JvmOverloads
    fun postJson(path: String, body: JSONObject, token: String?, mask: Int = 0): JSONObject =
        request("POST", path, body, token)

    @JvmStatic
    fun post(path: String, body: JSONObject, token: String?): JSONObject = postJson(path, body, token)

    /** The POST call in its other compiled form (mask of left-out defaults last). */
    @JvmStatic
    fun post(path: String, body: JSONObject, token: String?, mask: Int): JSONObject = postJson(path, body, token, mask)

    @JvmStatic
    fun postWithRetry(path: String, body: JSONObject, token: String?, mask: Int): JSONObject =
        postJson(path, body, token, mask)

    @JvmStatic
    fun buildRequest(path: String, body: JSONObject, token: String?, mask: Int): JSONObject =
        postJson(path, body, token, mask)

    @JvmStatic
    fun deleteJson(path: String, body: JSONObject?, token: String?, mask: Int): JSONObject =
        request("DELETE", path, body, token)

    /** The DELETE call in its other compiled form (body left out). */
    @JvmStatic
    fun get(path: String, body: JSONObject?, token: String?, mask: Int): JSONObject =
        deleteJson(path, body, token, mask)

    private fun request(method: String, path: String, body: JSONObject?, token: String?): JSONObject {
        val active = activeBaseUrl.get()
        val defaults = SecureDnsPresets.loadDefaultZones()
        val bases = if (active.isNullOrBlank()) defaults else listOf(active) + defaults.filter { it != active }
        var last: Exception? = null
        for (base in bases) {
            try {
                val envelope = send(method, base + path, body, token)
                activeBaseUrl.set(base)
                if (!envelope.optBoolean("ok", false)) {
                    throw ApiException(envelope.optString("error", "请求失败"), envelope.optInt("http_status", 0))
                }
                return envelope.opt("data") as? JSONObject ?: throw ApiException("响应缺少 data")
            } catch (e: ApiException) {
                last = e
                if (e.statusCode in 400..499) throw e
                Log.w("ApiClient", "请求失败: $method $path (HTTP ${e.statusCode})")
            } catch (e: Exception) {
                last = e
                Log.w("ApiClient", "请求失败: $method $path", e)
            }
        }
        throw ApiException(last?.message ?: "所有节点均不可用")
    }

    private fun send(method: String, url: String, body: JSONObject?, token: String?): JSONObject {
        val conn = URI.create(url).toURL().openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 8000
            conn.readTimeout = 15000
            conn.requestMethod = method
            conn.setRequestProperty("Accept", "application/json")
            if (!token.isNullOrBlank()) conn.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                val bytes = body.toString().toByteArray(Charsets.UTF_8)
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                conn.setFixedLengthStreamingMode(bytes.size)
                conn.outputStream.use { it.write(bytes) }
            }
            val code = conn.responseCode
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            if (text.isBlank()) throw ApiException("HTTP $code 空响应", code)
            val json = JSONObject(text)
            if (code !in 200..299) throw ApiException(json.optString("error", "HTTP $code"), code)
            return json
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Whether the discover feed is switched on: the copy of the `discover_enabled` setting kept in
     * the "browser_settings_bootstrap" preferences for code that cannot suspend (default on, as in
     * the DataStore).
     */
    @JvmStatic
    fun isEnabled(context: android.content.Context): Boolean =
        context.applicationContext.getSharedPreferences("browser_settings_bootstrap", android.content.Context.MODE_PRIVATE)
            .getBoolean("discover_enabled", true)

    /**
     * One page of the discover feed: GET /api/v1/discover/articles, after [cursor] (null = first
     * page), only the articles of the WeChat account [wechatName] when it is given.
     */
    @JvmStatic
    @JvmOverloads
    fun fetchDiscoverItems(cursor: String? = null, wechatName: String? = null): DiscoverPage {
        val query = buildList {
            if (!cursor.isNullOrEmpty()) add("cursor=" + java.net.URLEncoder.encode(cursor, "UTF-8"))
            if (!wechatName.isNullOrEmpty()) add("wechat_user_name=" + java.net.URLEncoder.encode(wechatName, "UTF-8"))
        }
        val path = "/api/v1/discover/articles" + if (query.isEmpty()) "" else query.joinToString("&", "?")
        val data = getJson(0, path, null)
        val array = data.optJSONArray("items")
        val items = ArrayList<DiscoverArticle>()
        for (i in 0 until (array?.length() ?: 0)) {
            val o = array!!.optJSONObject(i) ?: continue
            fun str(key: String): String? = if (o.isNull(key)) null else o.optString(key).takeIf { it.isNotEmpty() }
            items.add(
                DiscoverArticle(
                    o.optLong("id"), o.optString("url"), o.optString("title"), str("cover_url"), str("cover_style"),
                    str("account_id"), str("account_name"), str("avatar_url"), str("publish_time"), str("update_time"),
                    str("impression_token"),
                )
            )
        }
        return DiscoverPage(items, if (data.isNull("next_cursor")) "" else data.optString("next_cursor"))
    }

    /**
     * State of the article submission [submissionId]: GET /api/v1/discover/submissions/{id}, with
     * the same credential [id] the submission was sent with.
     */
    @JvmStatic
    fun fetchSubmissionStatus(id: String, submissionId: Long): SubmissionStatus {
        val data = getJson(0, "/api/v1/discover/submissions/$submissionId", id)
        return SubmissionStatus(data.optString("status"), if (data.isNull("message")) null else data.optString("message"))
    }

    /** The `data` of the POST /api/v1/discover/submissions answer; absent optional keys are null. */
    @JvmStatic
    fun parseResponse(data: JSONObject): DiscoverSubmissionResult {
        fun str(key: String): String? = if (data.isNull(key)) null else data.optString(key)
        return DiscoverSubmissionResult(
            data.optLong("submission_id"), data.optString("status"),
            if (data.isNull("article_id")) null else data.optLong("article_id"),
            data.optBoolean("is_first"), str("error_code"), str("error"),
        )
    }

    /** The `rules` object of the discover rewards answer; missing keys take the defaults used without rules. */
    @JvmStatic
    fun parseRules(json: JSONObject): RewardsRules = RewardsRules(
        json.optInt("settle_days", 7),
        json.optString("currency", "USDT").ifBlank { "USDT" },
        json.optString("amount_per_click", "0").ifBlank { "0" },
        json.optBoolean("enabled", false),
    )

    /** The key two URLs share when they name the same page: no scheme, "www." or trailing slash, lower case. */
    @JvmStatic
    fun urlKey(url: String): String =
        url.trim().substringAfter("://").removePrefix("www.").trimEnd('/').lowercase(java.util.Locale.ROOT)

    /**
     * Adds a suggestion for [title]/[url] when either contains [query] (ignoring case), the list
     * holds fewer than 8 and its key is not in [seen] yet (queries keyed "q:" + text, others by [urlKey]).
     */
    @JvmStatic
    fun addMatch(
        candidates: MutableList<SuggestionData>,
        query: String,
        seen: MutableSet<String>,
        title: String,
        url: String,
        kind: SuggestionKind,
    ) {
        if (candidates.size >= 8) return
        val target = url.trim()
        if (target.isEmpty()) return
        if (!title.contains(query, true) && !target.contains(query, true)) return
        val key = if (kind == SuggestionKind.QUERY) "q:" + target.lowercase(java.util.Locale.ROOT) else urlKey(target)
        if (!seen.add(key)) return
        candidates.add(SuggestionData(title = title.ifBlank { target }, query = target, kind = kind))
    }

    /** The age-gate ad page recorded in the "age_gate" preferences; empty when none is. */
    @JvmStatic
    fun readPendingUrl(context: android.content.Context): String =
        context.getSharedPreferences("age_gate", android.content.Context.MODE_PRIVATE).getString("pending_url", null).orEmpty()

    /** The least time between two age-gate ad openings, in seconds (0 = the default). */
    @JvmStatic
    fun readIntervalSeconds(context: android.content.Context): Int =
        context.getSharedPreferences("age_gate", android.content.Context.MODE_PRIVATE).getInt("interval_seconds", 0)

    /**
     * The companion card switch (default on) and its unlock thresholds (pages, seconds; unset is
     * the least UsageLimiter allows), from the "browser_settings_bootstrap" preferences.
     */
    @JvmStatic
    fun getSettings(context: android.content.Context): PageRange {
        val prefs = context.applicationContext.getSharedPreferences("browser_settings_bootstrap", android.content.Context.MODE_PRIVATE)
        return PageRange(
            prefs.getBoolean("companion_enabled", true),
            prefs.getInt("companion_unlock_pages", 0),
            prefs.getInt("companion_unlock_seconds", 0),
        )
    }

    /** A [size]-pixel round tile icon showing the first letter of [text], for sites without an icon. */
    @JvmStatic
    fun createPlaceholder(size: Int, text: String): android.graphics.Bitmap {
        val bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.color = 0xFF607D8B.toInt()
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = android.graphics.Color.WHITE
        paint.textSize = size / 2f
        paint.textAlign = android.graphics.Paint.Align.CENTER
        val letter = text.trim().take(1).uppercase()
        canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
        return bitmap
    }
}
