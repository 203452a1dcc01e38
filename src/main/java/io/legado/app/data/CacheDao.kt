/*
 * Stores Cache entries in a concurrent map keyed by their key; inserting a key that exists
 * replaces the old entry, and get returns null when absent.
 */
package io.legado.app.data

import io.legado.app.data.entities.Cache
import java.util.concurrent.ConcurrentHashMap

class CacheDao {
    private val map = ConcurrentHashMap<String, Cache>()

    fun delete(key: String) {
        map.remove(key)
    }

    fun get(key: String): Cache? = map[key]

    fun insert(cache: Cache) {
        map[cache.key] = cache
    }
}
