/*
 * Keeps up to 50 recent search queries, newest first, as a JSON array file under the app's files
 * directory. One mutex serializes addQuery, clearQueries and getRecentQueries. Inside that lock,
 * an in-memory cache, filled on first use, spares rereading the file. loadQueries and saveQueries
 * are only called while the lock is held.
 */
package unnamed

import android.content.Context
import org.json.JSONArray
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object OmniboxHistoryStore {
    private const val DIR_NAME = "search_queries"
    private const val FILE_NAME = "queries.json"
    private val mutex = Mutex()

    @Volatile
    private var cachedQueries: List<String>? = null

    private fun loadQueries(context: Context): List<String> {
        val file: File = getQueryFile(context)
        if (!file.isFile) return emptyList()
        // A missing, unreadable or malformed file yields an empty list instead of an error.
        try {
            val content: String = file.readText(StandardCharsets.UTF_8)
            val array = JSONArray(content)
            val result: MutableList<String> = ArrayList()
            for (i in 0..<array.length()) {
                // Entries that are empty after trimming are skipped.
                val value: String = array.optString(i, "").trim()
                if (value.isNotEmpty()) {
                    result.add(value)
                }
            }
            return result
        } catch (throwable: Throwable) {
            return emptyList()
        }
    }

    private fun saveQueries(context: Context, queries: ArrayList<String>) {
        val dir = File(context.filesDir, DIR_NAME)
        if (!dir.exists()) dir.mkdirs()
        val array = JSONArray()
        for (query in queries) array.put(query)

        val target: File = getQueryFile(context)
        // Writes a uniquely named temp file first and renames it over the target, falling back to
        // copy-then-delete if the rename fails; the finally block removes any leftover temp file.
        val temp = File(dir, FILE_NAME + "." + UUID.randomUUID() + ".tmp")
        try {
            temp.writeText(array.toString(), StandardCharsets.UTF_8)
            if (!temp.renameTo(target)) {
                temp.copyTo(target, true)
                temp.delete()
            }
        } finally {
            if (temp.exists()) temp.delete()
        }
    }

    suspend fun addQuery(context: Context, query: String) {
        val value: String = query.trim()
        // Queries that are empty after trimming or longer than 200 characters are ignored.
        if (value.isEmpty() || value.length > 200) {
            return
        }

        mutex.withLock {
            val appContext: Context = context.getApplicationContext()
            val current: List<String> = cachedQueries ?: loadQueries(appContext)
            val updated: ArrayList<String> = ArrayList(50)
            updated.add(value)
            // The new query goes first, followed by older entries that differ from it ignoring
            // case, capped at 50; adding "Cats" to ["cats","dogs"] gives ["Cats","dogs"].
            for (existing in current) {
                if (updated.size >= 50) break
                if (!existing.equals(value, true)) updated.add(existing)
            }
            cachedQueries = updated
            saveQueries(appContext, updated)
        }
    }

    suspend fun clearQueries(context: Context) {
        mutex.withLock {
            cachedQueries = emptyList()
            val file: File = getQueryFile(context.getApplicationContext())
            if (file.isFile) file.delete()
        }
    }

    private fun getQueryFile(context: Context): File {
        return File(File(context.filesDir, DIR_NAME), FILE_NAME)
    }

    suspend fun getRecentQueries(context: Context, limit: Int): List<String> {
        mutex.withLock {
            val current: List<String> = cachedQueries ?: loadQueries(context.getApplicationContext()).also { cachedQueries = it }
            // A limit at or above the size returns the whole cached list; a smaller one returns
            // its first limit entries.
            if (limit < current.size) {
                return current.take(limit)
            }
            return current
        }
    }
}
