/*
 * Holds cookies in a concurrent map; insert keys each one by its url, so get and delete find it
 * only when given that same string, and deleteOkHttp empties the whole map.
 */
package io.legado.app.data

import io.legado.app.data.entities.Cookie
import java.util.concurrent.ConcurrentHashMap

class CookieDao {
    private val map = ConcurrentHashMap<String, Cookie>()

    fun delete(domain: String) {
        map.remove(domain)
    }

    fun deleteOkHttp() {
        map.clear()
    }

    fun get(domain: String): Cookie? = map[domain]

    fun insert(cookie: Cookie) {
        map[cookie.url] = cookie
    }
}
