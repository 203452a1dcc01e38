package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** OkHttpClients for the music downloads, built on the music services' shared client. */
object MusicHttpClients {
    @JvmStatic
    fun build(timeoutMs: Long): OkHttpClient = HttpClientHolder.client.newBuilder()
        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
        .followRedirects(true)
        .build()
}
