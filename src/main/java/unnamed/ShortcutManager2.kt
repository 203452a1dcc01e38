/*
 * Keeps the home shortcut list in memory and persists it as a JSON array under the app's files
 * directory. loadShortcuts parses the file into HomeShortcut entries, normalising ids and filling
 * defaults, and saveShortcuts writes the reverse mapping through a temporary file. updateShortcuts
 * publishes a new list at once and schedules a background write, while refreshShortcuts flushes
 * the in-memory list and rereads the file; both hold the same mutex, so their writes do not
 * overlap.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

object ShortcutManager2 {
    val mutex = Mutex()
    /**
     * Incremented by each updateShortcuts call; a scheduled write saves only if it still matches.
     */
    val generation = AtomicInteger(0)
    @Volatile
    var shortcuts: List<HomeShortcut>? = null

    fun shortcutsFile(context: Context): File =
        File(File(context.filesDir, "home_shortcuts"), "shortcuts.json")

    fun loadShortcuts(context: Context): List<HomeShortcut>? {
        val file = shortcutsFile(context)

        // A missing file yields null, as does any read or parse failure caught below, while a file
        // holding [] yields an empty list.
        if (!file.isFile) {
            return null
        }

        return runCatching {
                val jsonText = file.readText(Charsets.UTF_8)
                val jsonArray = JSONArray(jsonText)

                val shortcutList = mutableListOf<HomeShortcut>()

                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)

                    // Non-object elements and entries whose trimmed url is empty are skipped
                    // without failing the load.
                    if (jsonObject == null) {
                        continue
                    }

                    val url = jsonObject.optString("url", "").trim()

                    if (url.isEmpty()) {
                        continue
                    }

                    val originalId = jsonObject.optString("id", "").trim()

                    val vaultBytes = IconResolver.uuidBytes(originalId)

                    // ids that parse as version 7 UUIDs are kept in canonical form
                    val hasValidVault = vaultBytes != null && ((vaultBytes[6].toInt() shr 4 and 0xF) == 7) && ((vaultBytes[8].toInt() and 0xC0) == 0x80)

                    // Ids passing the check are rewritten canonically; other non-empty ids are
                    // kept as stored; an empty id gets canonicalId(null) or, failing that,
                    // newId().
                    val validId = if (hasValidVault) {
                        IconResolver.canonicalId(originalId)!!
                    } else if (originalId.isNotEmpty()) {
                        originalId
                    } else {
                        IconResolver.canonicalId(null) ?: IconResolver.newId()
                    }

                    val title = jsonObject.optString("title", "")

                    val icon = jsonObject.optString("icon", "").takeIf { it.isNotBlank() }

                    // A missing, zero or negative server_id becomes null, the inverse of
                    // saveShortcuts writing null as 0.
                    val serverId = jsonObject.optLong("server_id", 0).takeIf { it > 0L }

                    val origin = jsonObject.optString("origin", "").takeIf { it.isNotBlank() } ?: "official"

                    val ageGateEnabled = jsonObject.optBoolean("age_gate_enabled", false)

                    val shortcutEntry = HomeShortcut(
                        validId,
                        title,
                        url,
                        icon,
                        serverId,
                        origin,
                        ageGateEnabled
                    )
                    shortcutList.add(shortcutEntry)
                }

                shortcutList
            }
            .getOrNull()
    }

    fun saveShortcuts(context: Context, shortcuts: List<HomeShortcut>) {
        val directory = File(context.filesDir, "home_shortcuts")
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val jsonArray = JSONArray()

        // Ids are written canonical when canonicalId accepts them, otherwise as stored if not
        // blank, otherwise freshly generated.
        shortcuts.forEach { entry ->
            val safeId = IconResolver.canonicalId(entry.id)
                ?: entry.id.takeIf { it.isNotBlank() }
                ?: (IconResolver.canonicalId(null) ?: IconResolver.newId())

            val jsonObject = JSONObject()
                .put("id", safeId)
                .put("title", entry.title)
                .put("url", entry.url)
                .put("icon", entry.icon ?: "")
                .put("server_id", entry.serverId ?: 0L)
                .put("origin", entry.origin.ifBlank { "official" })
                .put("age_gate_enabled", entry.ageGateEnabled)

            jsonArray.put(jsonObject)
        }

        val shortcutsFile = shortcutsFile(context)
        // The random name keeps concurrent saves apart; the target is replaced only after the
        // content is fully written.
        val tempFile = File(directory, "shortcuts.json.${UUID.randomUUID()}.tmp")

        try {
            val content = jsonArray.toString()

            tempFile.writeText(content, Charsets.UTF_8)

            val success = tempFile.renameTo(shortcutsFile)

            // If rename fails the content is copied over the target; the finally block removes the
            // temp file on every path, including a failed write.
            if (!success) {
                tempFile.copyTo(shortcutsFile, overwrite = true)
                tempFile.delete()
            }

        } finally {
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    /**
     * Trims slashes from the normalized URL and lowercases it under Locale.ROOT, prefixing url:;
     * when nothing remains, a generated id is returned instead.
     */
    fun shortcutKey(url: String): String {
        val normalizedUrl = HashUtils.normalize(url, url)
            .trim('/')
            .lowercase(Locale.ROOT)

        return if (normalizedUrl.isNotEmpty()) {
            "url:$normalizedUrl"
        } else {
            IconResolver.canonicalId(null) ?: IconResolver.newId()
        }
    }

    fun updateShortcuts(scope: CoroutineScope, context: Context, shortcuts: List<HomeShortcut>) {
        val appContext = context.applicationContext

        this.shortcuts = shortcuts.toList()

        val currentGeneration = generation.incrementAndGet()

        // Example: calls A and B in quick succession get generations 1 and 2; A's write sees 2 and
        // returns, and B's write saves the field as it stands under the lock.
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                // a newer update has been scheduled and will write its own snapshot
                if (generation.get() != currentGeneration) {
                    return@launch
                }

                val snapshotContent = ShortcutManager2.shortcuts
                if (snapshotContent != null) {
                    saveShortcuts(appContext, snapshotContent)
                }
            }
        }
    }

    /**
     * Flushes the in-memory list under the mutex, then returns what loadShortcuts reads back, or
     * null if the file is missing or unreadable.
     */
    suspend fun refreshShortcuts(context: Context): List<HomeShortcut>? {
        return mutex.withLock {
            val appContext = context.applicationContext

            val pending = shortcuts
            if (pending != null) {
                saveShortcuts(
                    appContext,
                    pending
                )
            }

            loadShortcuts(context.applicationContext)
        }
    }
}
