/*
 * Keeps a hidden-catalog JSON file in filesDir/home_shortcuts holding four sets: normalized UUIDs,
 * positive server ids, URL keys and loose keys. Writes go to a uniquely named temp file that is
 * then renamed over the target. The suspend entry points share one mutex, so each
 * read-modify-write of the file is serialized within this process.
 */
package unnamed

import android.content.Context
import dev.qki.browser.ui.MoreSitesActivity
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

object SiteSyncService {

    /**
     * Only the suspend functions take this lock; calling readCatalog or writeCatalog directly does
     * not.
     */
    private val mutex = Mutex()

    private fun parseIdList(array: JSONArray): Set<String> =
        buildSet {
            for (i in 0 until array.length()) {
                // Blank or missing entries are dropped, e.g. [" a ", "  ", "b"] yields {"a", "b"}.
                val s = array.optString(i, "").trim()
                if (s.isNotEmpty()) add(s)
            }
        }

    fun readCatalog(context: Context): HiddenCatalog {
        val c = File(File(context.filesDir, "home_shortcuts"), "hidden_catalog.json")
        if (!c.isFile) return HiddenCatalog()
        // A missing file returns early, and any exception while reading or parsing, including
        // malformed JSON, also yields an empty catalog instead of propagating.
        return runCatching {
            val o = JSONObject(c.readText(StandardCharsets.UTF_8))
            val ids = o.optJSONArray("server_ids") ?: JSONArray()
            val urls = o.optJSONArray("url_keys") ?: JSONArray()
            val loose = o.optJSONArray("loose_keys") ?: JSONArray()
            val us = o.optJSONArray("uuids") ?: JSONArray()
            val uuids = buildSet {
                for (i in 0 until us.length()) {
                    TagNormalizer.normalizeUuid(us.optString(i, ""))?.let { add(it) }
                }
            }
            val serverIds = buildSet {
                for (i in 0 until ids.length()) {
                    // Non-numeric entries read as 0 and, with non-positive ids, are discarded.
                    val id = ids.optLong(i, 0L)
                    if (id > 0L) add(id)
                }
            }
            HiddenCatalog(
                uuids = uuids,
                serverIds = serverIds,
                urlKeys = parseIdList(urls),
                looseKeys = parseIdList(loose),
            )
        }.getOrDefault(HiddenCatalog())
    }

    fun writeCatalog(context: Context, catalog: HiddenCatalog) {
        val dir = File(context.filesDir, "home_shortcuts")
        if (!dir.exists()) dir.mkdirs()
        val o = JSONObject()
            .put("uuids", JSONArray(catalog.uuids.toList()))
            .put("server_ids", JSONArray(catalog.serverIds.toList()))
            .put("url_keys", JSONArray(catalog.urlKeys.toList()))
            .put("loose_keys", JSONArray(catalog.looseKeys.toList()))
        val c = File(dir, "hidden_catalog.json")
        // A random suffix keeps concurrent writers from sharing one temp file.
        val tmp = File(dir, "hidden_catalog.json." + UUID.randomUUID() + ".tmp")
        try {
            tmp.writeText(o.toString(), StandardCharsets.UTF_8)
            // If the rename fails, the content is copied over the target instead and the temp file
            // removed.
            if (!tmp.renameTo(c)) {
                tmp.copyTo(c, overwrite = true)
                tmp.delete()
            }
        } finally {
            // Removes the temp file if writing or copying threw before cleanup.
            if (tmp.exists()) tmp.delete()
        }
    }

    suspend fun loadCatalogFromActivity(activity: MoreSitesActivity): HiddenCatalog =
        mutex.withLock { readCatalog(activity.applicationContext) }

    suspend fun addCatalogEntries(
        context: Context,
        uuid: String?,
        serverId: Long?,
        pageUrl: String?,
    ) = mutex.withLock {
        val ctx = context.applicationContext
        val c = readCatalog(ctx)
        val u = TagNormalizer.normalizeUuid(uuid)
        // Null, zero or negative server ids are not recorded.
        val s = serverId?.takeIf { it > 0 }
        val h = UrlKeyHelper.urlKey(pageUrl)
        val dk = UrlKeyHelper.looseKey(pageUrl)
        // Set union makes repeated additions idempotent, and empty keys from UrlKeyHelper are left
        // out.
        writeCatalog(
            ctx,
            HiddenCatalog(
                uuids = if (u != null) c.uuids + u else c.uuids,
                serverIds = if (s != null) c.serverIds + s else c.serverIds,
                urlKeys = if (h.isNotEmpty()) c.urlKeys + h else c.urlKeys,
                looseKeys = if (dk.isNotEmpty()) c.looseKeys + dk else c.looseKeys,
            )
        )
    }

    suspend fun replaceCatalogEntries(
        context: Context,
        oldUuid: String?,
        serverId: Long?,
        pageUrl: String?,
    ) = mutex.withLock {
        val ctx = context.applicationContext
        val c = readCatalog(ctx)
        val ou = TagNormalizer.normalizeUuid(oldUuid)
        val s = serverId?.takeIf { it > 0 }
        val nh = UrlKeyHelper.urlKey(pageUrl)
        val ndk = UrlKeyHelper.looseKey(pageUrl)
        // Entries are only added: oldUuid itself goes into uuids, and no existing entry is
        // removed.
        writeCatalog(
            ctx,
            HiddenCatalog(
                uuids = c.uuids + (if (ou != null) setOf(ou) else emptySet()),
                serverIds = c.serverIds + (if (s != null) listOf(s) else emptyList()),
                urlKeys = c.urlKeys + (if (nh.isNotEmpty()) listOf(nh) else emptyList()),
                looseKeys = c.looseKeys + (if (ndk.isNotEmpty()) listOf(ndk) else emptyList()),
            )
        )
    }
}
