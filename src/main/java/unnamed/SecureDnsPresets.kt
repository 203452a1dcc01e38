package unnamed

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * The backend's node (zone) list: base URLs of the app's API. The built-in base is used until
 * `/api/v1/zones` has given a list (kept in memory and cached on disk).
 */
object SecureDnsPresets {

    /** The zone list last fetched or read from the cache; null until one is known. */
    @JvmField
    val zones = AtomicReference<List<String>?>(null)

    /** elapsedRealtime of the last non-empty fetch; 0 before any. */
    @JvmField
    var lastFetchAt = 0L

    /**
     * The built-in backend base. The system property `dev.qki.browser.hosts` (an origin such as
     * `http://127.0.0.1:8080`) points the hosts the app names at that machine.
     */
    @JvmStatic
    fun apiBase(): String = System.getProperty("dev.qki.browser.hosts", "https://api.backend.example").trimEnd('/')

    /** The bases to try, in order: the zone list when one is known, else the built-in base. */
    @JvmStatic
    fun loadDefaultZones(): List<String> = zones.get()?.takeIf { it.isNotEmpty() } ?: listOf(apiBase())

    private fun cacheFile(context: Context) =
        File(File(context.applicationContext.filesDir, "qki_browser_remote_config"), "zones.json")

    /** Reads the cached zone list into [zones] unless a list is already in memory. */
    fun loadCache(context: Context) {
        if (zones.get() != null) return
        try {
            val file = cacheFile(context)
            if (file.isFile) zones.compareAndSet(null, parseZones(JSONArray(file.readText())))
        } catch (e: Exception) {
            android.util.Log.w("SecureDnsPresets", "读取 zone 缓存失败", e)
        }
    }

    fun writeCache(context: Context, list: List<String>): Boolean = try {
        val file = cacheFile(context)
        file.parentFile?.mkdirs()
        file.writeText(JSONArray(list).toString())
        true
    } catch (e: Exception) {
        false
    }

    /** GETs a zone list (`{ok, data: {zones: [base, ...]}}`); null when the request or the envelope fails. */
    fun fetchZones(url: String): List<String>? {
        val conn = URI.create(url).toURL().openConnection() as HttpURLConnection
        return try {
            conn.connectTimeout = 8000
            conn.readTimeout = 15000
            conn.setRequestProperty("Accept", "application/json")
            if (conn.responseCode !in 200..299) return null
            val json = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
            val data = json.optJSONObject("data")
            if (!json.optBoolean("ok", false) || data == null) null
            else parseZones(data.optJSONArray("zones") ?: JSONArray())
        } catch (e: Exception) {
            android.util.Log.w("SecureDnsPresets", "zone 请求失败: $url", e)
            null
        } finally {
            conn.disconnect()
        }
    }

    /** Keeps the http(s) entries, without trailing slashes and duplicates. */
    private fun parseZones(array: JSONArray): List<String> =
        (0 until array.length()).map { array.optString(it).trim().trimEnd('/') }
            .filter { it.startsWith("https://") || it.startsWith("http://") }
            .distinct()
}
