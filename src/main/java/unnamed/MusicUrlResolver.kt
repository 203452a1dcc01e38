/*
 * Runs a user-supplied music API script in one shared WebView and asks it for playable links.
 * loadSources evaluates a preload asset and the script, then waits on pendingResult for the
 * declared sources. requestMusicUrl posts a numbered request into the page and waits on the
 * deferred stored under that number in pendingRequests. The WebView can only be created on the
 * main thread, so every evaluateJavascript call here runs inside withContext(Dispatchers.Main). A
 * returned link is accepted only if it is a short http(s) URL whose host isPrivateHost does not
 * flag.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * 在 WebView 中通过 LxBridge 向脚本请求音乐链接，并校验返回的链接。
 */
class MusicUrlResolver(context: Context) {

    @Volatile
    var cachedWebView: WebView? = null

    @JvmField
    val context: Context = context.applicationContext
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val httpClient: OkHttpClient = run {
        val builder = HttpClientHolder.client.newBuilder()
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.build()
    }

    // 请求-响应映射
    val requestCounter = AtomicInteger(0)
    /**
     * Nothing in this class completes these deferreds; the entry is removed here only when a
     * request fails.
     */
    @JvmField
    val pendingRequests = ConcurrentHashMap<Int, CompletableDeferred<String>>()

    /**
     * loadSources replaces this before each script load, so only the latest load's caller receives
     * the declared sources.
     */
    @Volatile
    @JvmField
    var pendingResult: CompletableDeferred<List<UserApiSourceDef>> = CompletableDeferred()

    @Volatile
    @JvmField
    var fallbackUrls: List<UserApiSourceDef> = emptyList()

    @JvmField
    val sourceIds = setOf("kw", "kg", "tx", "wy", "mg", "local")
    @JvmField
    val qualityLevels = setOf("128k", "320k", "flac", "flac24bit")

    /**
     * Once cached, the instance is returned on any thread; the first access off the main looper
     * throws IllegalStateException.
     */
    val webView: WebView
        get() {
            cachedWebView?.let { return it }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // WebView 创建必须在主线程
                val wv = WebView(context)
                wv.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = false
                }
                wv.addJavascriptInterface(JsBridge(this@MusicUrlResolver), "LxBridge")
                cachedWebView = wv
                return wv
            } else {
                error("WebView must create on main")
            }
        }

    suspend fun requestMusicUrl(
        source: String,
        musicInfo: JSONObject,
        type: String,
        timeoutMs: Long,
    ): String {
        val requestId = requestCounter.incrementAndGet()
        val deferred = CompletableDeferred<String>()
        pendingRequests[requestId] = deferred

        //只返回满足这三个条件的链接：http/https | 长度 <= 2048  | 不是内网/环回地址
        val payload = JSONObject()
        payload.put("source", source)
        payload.put("action", "musicUrl")
        val info = JSONObject()
        info.put("type", type)
        info.put("musicInfo", musicInfo)
        payload.put("info", info)

        val url: String
        try {
            // The wait is bounded by timeoutMs; on expiry withTimeout throws
            // TimeoutCancellationException, which the catch rethrows after dropping the entry.
            withContext(Dispatchers.Main) { sendFeedbackReply(requestId, payload) }
            url = withTimeout(timeoutMs) {
                deferred.await()
            }
            if (url.length > 2048) {
                error("url too long")
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                error("invalid url")
            }
            if (isPrivateHost(url)) {
                error("blocked host")
            }
        } catch (t: Throwable) {
            // 失败时移除挂起的请求
            pendingRequests.remove(requestId)
            throw t
        }
        return url
    }

    /** Posts a request to the script: window.__lxResolveRequest(id, true, payload). */
    fun sendFeedbackReply(requestId: Int, payload: JSONObject) {
        webView.evaluateJavascript(
            "window.__lxResolveRequest($requestId, true, ${JSONObject.quote(payload.toString())})",
            null,
        )
    }

    /**
     * Runs the preload asset and the user's script (filesDir/music/user_api.js) in the WebView and
     * waits for the sources the script declares (LxBridge.onInited); empty without a script.
     */
    suspend fun loadSources(): List<UserApiSourceDef> {
        // A missing script returns an empty list before the WebView is touched.
        val script = withContext(Dispatchers.IO) {
            File(context.filesDir, "music/user_api.js").takeIf { it.isFile }?.readText()
        } ?: return emptyList()
        val result = CompletableDeferred<List<UserApiSourceDef>>()
        withContext(Dispatchers.Main) {
            val preload = context.assets.open("user_api/preload.js").bufferedReader().use { it.readText() }
            webView.evaluateJavascript(preload, null)
            // Set after the preload and before the script, so the new deferred is in place when
            // the script reports; result.await() below has no timeout.
            pendingResult = result
            webView.evaluateJavascript("window.__lxLoadScript(" + JSONObject.quote(script) + ")", null)
        }
        return result.await()
    }

    companion object {
        @JvmStatic
        fun isPrivateHost(u: String?): Boolean {
            // 无法解析主机名时按内网地址处理
            val host = runCatching { Uri.parse(u).host }.getOrNull()
            if (host == null) return true
            val h = host.lowercase(Locale.ROOT).trim('[', ']')
            if (h == "localhost" || h.endsWith(".localhost") || h == "0.0.0.0" ||
                h == "::1" || h.startsWith("127.") || h.startsWith("10.") ||
                h.startsWith("192.168.") ||
                Pattern.compile("^172\\.(1[6-9]|2\\d|3[0-1])\\.").matcher(h).find()
            ) {
                return true
            }
            return false
        }
    }
}
