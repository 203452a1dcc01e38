package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * 在 WebView 中通过 LxBridge 向脚本请求音乐链接，并校验返回的链接。
 */
class MusicUrlResolver(context: Context) {

    @Volatile
    var cachedWebView: WebView? = null

    val context: Context = context.applicationContext
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    val httpClient: HttpClient = run {
        val builder = HttpClientBuilder()
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeoutMillis = TimeoutUtils.toMillis(60L, TimeUnit.SECONDS)
        builder.allowInsecureRequests = true
        HttpClient(builder)
    }

    // 请求-响应映射
    val requestCounter = AtomicInteger(0)
    val pendingRequests = ConcurrentHashMap<Int, DeferredImpl<String>>()

    @Volatile
    var pendingResult: DeferredImpl<String?> = DeferredImpl()

    @Volatile
    var fallbackUrls: List<String> = emptyList()

    val sourceIds = setOf("kw", "kg", "tx", "wy", "mg", "local")
    val qualityLevels = setOf("128k", "320k", "flac", "flac24bit")

    /**
     * Only creates the WebView on the main thread; other threads get the cached one or an
     * exception.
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
                // Scripts reach this resolver through the LxBridge object.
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
        // Each request gets a unique id, so replies from the script can be matched to the waiting
        // caller.
        val requestId = requestCounter.incrementAndGet()
        val deferred = DeferredImpl<String>()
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
            // The message goes to the script on the main thread, where the WebView lives.
            withContext(Dispatchers.Main) { sendFeedbackReply(requestId, payload) }
            url = withTimeout(timeoutMs) {
                deferred.await()
            }
            // The URL is only returned if it is 2048 characters or less, uses http or https, and
            // does not point at a private or loopback host.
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

    companion object {
        @JvmStatic
        fun isPrivateHost(u: String?): Boolean {
            // 无法解析主机名时按内网地址处理
            val host = runCatching { Uri.parse(u).host }.getOrNull()
            if (host == null) return true
            // Brackets are stripped so that an IPv6 literal such as [::1] compares as ::1.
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
