/*
 * Holds one lazily built OkHttpClient for the rule engine. The client has 15-second connect and
 * read timeouts, cookies through CookieStore, a default User-Agent, and an optional proxy taken
 * from EngineHost.config.
 */
package io.legado.app.help.http

import dev.qki.browser.novel.EngineHost
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@Volatile
private var client: OkHttpClient? = null

/** The shared client, built from EngineHost.config on first use. */
val okHttpClient: OkHttpClient
    get() = client ?: synchronized(EngineHost) { client ?: buildClient().also { client = it } }

/** Builds the shared client again from the current EngineHost.config (user agent, proxy). */
fun recreateOkHttpClient() {
    // Callers that already hold the old client keep using it; only later reads of okHttpClient get
    // the new one.
    synchronized(EngineHost) { client = buildClient() }
}

private fun buildClient(): OkHttpClient {
    val config = EngineHost.config
    val builder = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .cookieJar(CookieStore)
        .addInterceptor { chain ->
            val request = chain.request()
            // A User-Agent the request already carries is kept. The default comes from the config
            // object read when this client was built.
            if (request.header("User-Agent") != null) chain.proceed(request)
            else chain.proceed(request.newBuilder().header("User-Agent", config.userAgent).build())
        }
    // A blank or missing proxy means a direct connection.
    config.httpProxy?.takeIf { it.isNotBlank() }?.let { proxy ->
        val uri = URI(if (proxy.contains("://")) proxy else "http://$proxy")
        val type = if (uri.scheme.startsWith("socks")) Proxy.Type.SOCKS else Proxy.Type.HTTP
        val port = if (uri.port != -1) uri.port else if (type == Proxy.Type.SOCKS) 1080 else 80
        builder.proxy(Proxy(type, InetSocketAddress(uri.host, port)))
    }
    return builder.build()
}
