/*
 * Keeps per-host overrides for desktop mode, JavaScript, images, text zoom, popups and ad blocking
 * in a JSON file under filesDir, with an in-memory cache in front of it. getSettingsFor loads the
 * file once into the cache and then looks a host up from the full name toward its parent domains.
 * updateSettings reloads the file under a mutex, applies the caller's change, writes the file back
 * and replaces the cache. Loading and saving both use trimmed, lowercase keys. Both snap zoom to
 * multiples of ten within 50..200 and drop a zoom of 100.
 */
package unnamed

import android.content.Context
import dev.qki.browser.MainActivity
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Backed by `filesDir/site_settings.json` (persists across app restarts). Host keys match
 * lookup order in [getSettingsFor] (exact host, then parent domains).
 */
internal object SiteSettingsStore {
    /**
     * Volatile so a map set by one thread is seen by readers on others; null means nothing has
     * been loaded yet.
     */
    @Volatile
    private var cache: Map<String, SiteOverride>? = null
    private val mutex = Mutex()

    fun getSettingsFor(activity: MainActivity, host: String?): SiteOverride? {
        // Any load failure caches an empty map, so later lookups do not touch the file again until
        // updateSettings replaces the cache.
        val map = cache ?: try { loadSettings(activity.applicationContext) } catch (e: Throwable) { emptyMap<String, SiteOverride>() }.also { cache = it }
        if (host.isNullOrBlank() || map.isEmpty()) return null
        var h = host.lowercase()
        while (h.isNotEmpty()) {
            val o = map[h]
            if (o != null) return o
            val dot = h.indexOf('.')
            // Stops when no dot remains or it sits at either end; for example, "a.b.example.com"
            // tries "a.b.example.com", then "b.example.com", "example.com" and "com".
            if (dot <= 0 || dot >= h.length - 1) break
            h = h.substring(dot + 1)
        }
        return null
    }

    private fun loadSettings(ctx: Context): Map<String, SiteOverride> {
        val file = File(ctx.filesDir, "site_settings.json")
        if (!file.isFile) return emptyMap()
        val text = file.readText()
        if (text.isBlank()) return emptyMap()
        // Malformed JSON yields an empty map rather than an exception.
        val root = try { JSONObject(text) } catch (e: Throwable) { return emptyMap() }
        // A key that is missing or holds JSON null counts as unset (null), not false.
        fun optBooleanOrNull(name: String, o: JSONObject): Boolean? = if (o.has(name) && !o.isNull(name)) o.optBoolean(name) else null
        fun parseZoom(o: Any?): Int? = when (o) {
            is Number -> o.toInt()
            is String -> o.toIntOrNull()
            else -> null
        }
        val out = LinkedHashMap<String, SiteOverride>()
        root.keys().forEach { k ->
            val key = k.trim().lowercase()
            if (key.isEmpty()) return@forEach
            val obj = root.optJSONObject(key) ?: return@forEach
            val rawZoom = if (obj.has("textZoom") && !obj.isNull("textZoom")) parseZoom(obj.opt("textZoom")) else null
            val z = rawZoom?.let {
                // Rounds to the nearest ten: 104 becomes 100 and is then dropped, 105 becomes 110,
                // 237 becomes 240 and is clamped to 200, and -3 becomes 0 and is clamped to 50.
                val snapped = ((it + 5) / 10) * 10
                snapped.coerceIn(50, 200).takeIf { s -> s != 100 }
            }
            val override = SiteOverride(
                optBooleanOrNull("desktop", obj),
                optBooleanOrNull("js", obj),
                optBooleanOrNull("images", obj),
                z,
                optBooleanOrNull("popups", obj),
                optBooleanOrNull("adblock", obj),
            )
            // A host whose fields are all unset is not kept.
            if (!override.isEmpty) out[key] = override
        }
        return out
    }

    private fun saveSettings(ctx: Context, map: LinkedHashMap<String, SiteOverride>) {
        val file = File(ctx.filesDir, "site_settings.json")
        val root = JSONObject()
        map.forEach { (key, o) ->
            val h = key.trim().lowercase()
            if (h.isEmpty() || o.isEmpty) return@forEach
            val inner = JSONObject()
            o.desktopUserAgent?.let { inner.put("desktop", it) }
            o.javaScriptEnabled?.let { inner.put("js", it) }
            o.loadsImages?.let { inner.put("images", it) }
            o.popupsEnabled?.let { inner.put("popups", it) }
            o.adBlockEnabled?.let { inner.put("adblock", it) }
            o.textZoom?.let {
                // Same snapping as when loading, so a zoom that rounds to 100 is never written.
                val snapped = ((it + 5) / 10) * 10
                val clamped = snapped.coerceIn(50, 200)
                if (clamped != 100) inner.put("textZoom", clamped)
            }
            // A host with no fields set is left out of the file.
            if (inner.length() > 0) root.put(h, inner)
        }
        // Overwrites the whole file with the new map.
        file.writeText(root.toString())
    }

    /**
     * Loads the map, applies [update] to the current entry for [host], writes disk, updates cache.
     * Safe to call from a coroutine; serializes writes.
     */
    suspend fun updateSettings(
        ctx: Context,
        host: String,
        update: (SiteOverride?) -> SiteOverride,
    ) {
        val key = host.trim().lowercase()
        // A blank host returns without taking the lock.
        if (key.isEmpty()) return
        mutex.withLock {
            val app = ctx.applicationContext
            // Reads the file under the lock so two updates cannot both start from the same old
            // map.
            val base = loadSettings(app)
            val mut = LinkedHashMap(base)
            val newVal = update(mut[key])
            // An update that returns an empty override deletes the host's entry instead of storing
            // it.
            if (newVal.isEmpty) {
                mut.remove(key)
            } else {
                mut[key] = newVal
            }
            saveSettings(app, mut)
            // The cache changes only after the write returns, so if saveSettings throws, the old
            // cache stays in place.
            cache = mut
        }
    }
}
