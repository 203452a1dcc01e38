/*
 * Keeps recent search terms, newest first, as a JSON array in search_queries.json under
 * filesDir/dirName, with an in-memory copy in cachedQueries. Each public method runs under one
 * coroutine Mutex: it loads the file into the cache on first use, builds the new list, updates the
 * cache and then writes the file. Writes go to a uniquely named temp file that is renamed over the
 * target.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.UUID

/**
 * 轻量级搜索历史记录存储
 * - 用于记录近期搜索词, 默认保留 20 条
 * - 使用 JSON 文件持久化
 * - 调用方需要自行在 IO 线程调用, 内部自带协程 Mutex
 */
class SearchHistoryStore(
    private val dirName: String
) {

    companion object {
        private const val FILE_NAME = "search_queries.json"
    }

    /**
     * Kotlin's Mutex is not reentrant, so the early returns in addQuery and removeQuery call
     * getRecentQueries before taking the lock. Calling it inside withLock would suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Null means the file has not been loaded yet. An empty list after clearHistory counts as
     * loaded, so the file is not read again.
     */
    @Volatile
    private var cachedQueries: List<String>? = null

    /**
     * 读取近期搜索词列表 (最新在前)
     */
    suspend fun getRecentQueries(context: Context, limit: Int = 20): List<String> = mutex.withLock {
        val appContext = context.applicationContext
        val queries = cachedQueries ?: loadFromFile(appContext).also { cachedQueries = it }
        // With limit 5 and 12 stored terms, the first five come back. A limit at or above the size
        // returns the cached list itself.
        if (limit < queries.size) queries.take(limit) else queries
    }

    /**
     * 添加一条搜索词并返回最新列表
     */
    suspend fun addQuery(context: Context, query: String): List<String> {
        val trimmed = query.trim()
        // Blank terms and terms over 200 characters are not stored; the caller just gets the
        // current list.
        if (trimmed.isEmpty() || trimmed.length > 200) {
            return getRecentQueries(context)
        }
        return mutex.withLock {
            val appContext = context.applicationContext
            val before = cachedQueries ?: loadFromFile(appContext)
            val merged = ArrayList<String>(20)
            merged.add(trimmed)
            for (item in before) {
                // The new term counts toward the cap of 20, so with 20 stored terms and no match
                // the oldest one is dropped. A case-insensitive match is skipped, so adding "foo"
                // replaces an older "Foo" and moves it to the front.
                if (merged.size >= 20) break
                if (!item.equals(trimmed, ignoreCase = true)) merged.add(item)
            }
            cachedQueries = merged
            saveToFile(appContext, merged)
            merged
        }
    }

    /**
     * 删除一条搜索词并返回最新列表
     */
    suspend fun removeQuery(context: Context, query: String): List<String> {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            return getRecentQueries(context)
        }
        return mutex.withLock {
            val appContext = context.applicationContext
            val before = cachedQueries ?: loadFromFile(appContext)
            val remaining = ArrayList<String>()
            for (item in before) {
                if (!item.equals(trimmed, ignoreCase = true)) remaining.add(item)
            }
            // When nothing matched, the file is not written, but the loaded list is still cached.
            if (remaining.size == before.size) {
                cachedQueries = before
                before
            } else {
                cachedQueries = remaining
                saveToFile(appContext, remaining)
                remaining
            }
        }
    }

    /**
     * 清空历史
     */
    suspend fun clearHistory(context: Context): List<String> = mutex.withLock {
        cachedQueries = emptyList()
        val appContext = context.applicationContext
        val file = getHistoryFile(appContext)
        if (file.isFile) file.delete()
        emptyList()
    }

    private fun loadFromFile(context: Context): List<String> {
        val file = getHistoryFile(context)
        if (!file.isFile) return emptyList()
        // An unreadable file or malformed JSON is treated as an empty history, which the next save
        // overwrites.
        return runCatching {
            val content = file.readText(StandardCharsets.UTF_8)
            val array = JSONArray(content)
            buildList {
                for (i in 0 until array.length()) {
                    val item = array.optString(i, "")
                    if (item.isNotBlank()) add(item.trim())
                }
            }
        }.getOrDefault(emptyList())
    }

    private fun saveToFile(context: Context, queries: ArrayList<String>) {
        val baseDir = File(context.filesDir, dirName)
        if (!baseDir.exists()) baseDir.mkdirs()
        val array = JSONArray()
        queries.forEach { array.put(it) }
        val target = getHistoryFile(context)
        val temp = File(baseDir, "$FILE_NAME.${UUID.randomUUID()}.tmp")
        try {
            temp.writeText(array.toString(), StandardCharsets.UTF_8)
            if (!temp.renameTo(target)) {
                temp.copyTo(target, overwrite = true)
                temp.delete()
            }
        } finally {
            // This removes the temp file even when writing throws. The exception still reaches the
            // caller inside the lock.
            if (temp.exists()) temp.delete()
        }
    }

    private fun getHistoryFile(context: Context): File {
        val baseDir = File(context.filesDir, dirName)
        return File(baseDir, FILE_NAME)
    }
}
