/*
 * Stores cookies as one "name=value; ..." string per host and serves as OkHttp's CookieJar.
 * saveFromResponse merges incoming cookies into that string by name. loadForRequest turns the
 * string back into cookies for the same host.
 */
package io.legado.app.help.http

import io.legado.app.data.appDb
import io.legado.app.data.entities.Cookie as CookieRecord
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** Keeps the cookies sites set, per host, in appDb.cookieDao and sends them back. */
object CookieStore : CookieJar {

    fun getCookie(host: String): String = appDb.cookieDao.get(host)?.cookie.orEmpty()

    fun setCookie(host: String, cookie: String?) {
        if (cookie.isNullOrBlank()) appDb.cookieDao.delete(host)
        else appDb.cookieDao.insert(CookieRecord(host, cookie))
    }

    /**
     * Parses "a=1; b=x=y" into {a=1, b=x=y}. Each pair is cut at its first '=' and trimmed; a pair
     * with no '=' or an empty name is dropped.
     */
    private fun toMap(cookie: String): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        cookie.split(';').forEach { pair ->
            val i = pair.indexOf('=')
            if (i > 0) map[pair.substring(0, i).trim()] = pair.substring(i + 1).trim()
        }
        return map
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (cookies.isEmpty()) return
        val map = toMap(getCookie(url.host))
        // A new value replaces the old one of the same name and keeps its position. Attributes
        // such as expiry and path are not kept.
        cookies.forEach { map[it.name] = it.value }
        setCookie(url.host, map.entries.joinToString("; ") { "${it.key}=${it.value}" })
    }

    /**
     * Pairs that the OkHttp builder rejects are skipped, so one bad pair does not fail the
     * request.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        toMap(getCookie(url.host)).mapNotNull { (name, value) ->
            runCatching { Cookie.Builder().name(name).value(value).domain(url.host).build() }.getOrNull()
        }
}
