package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * The "user API" music sources: scripts run by [MusicUrlResolver] in a hidden WebView declare the
 * sources they serve (LxBridge.onInited), and a play URL is asked of the script for a track of such
 * a source. Built once by BrowserApp (CacheSingleton.manager).
 */
class MusicSourceManager(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val resolver = MusicUrlResolver(this.context)

    /** For fetching remote scripts. */
    @JvmField
    val httpClient: OkHttpClient = HttpClientHolder.client.newBuilder().readTimeout(60L, TimeUnit.SECONDS).build()

    /** The sources the loaded script declared; empty until one is loaded. */
    @Volatile
    var sources: List<UserApiSourceDef> = emptyList()

    /** Loads the user's script and keeps the sources it declares; empty on failure or after 15 s. */
    suspend fun loadSources(): List<UserApiSourceDef> =
        runCatching { withTimeout(15000L) { resolver.loadSources() } }.getOrDefault(emptyList()).also { sources = it }

    suspend fun initialize(context: Context): List<UserApiSourceDef> = loadSources()

    /**
     * Asks the script for a play URL of the track, in the best quality both offer; null when no
     * declared source serves the track's source.
     */
    suspend fun resolveUrl(info: Conversation, force: Boolean): String? {
        val def = sources.firstOrNull { it.key == info.source && (it.actions.isEmpty() || "musicUrl" in it.actions) }
            ?: return null
        val wanted = info.bestQuality()
        val quality = if (def.qualitys.isEmpty() || wanted in def.qualitys) wanted
        else listOf("flac24bit", "flac", "320k", "128k").firstOrNull { it in def.qualitys } ?: "128k"
        return resolver.requestMusicUrl(info.source, JSONObject(info.toKeyMap()), quality, 20_000L)
    }
}
