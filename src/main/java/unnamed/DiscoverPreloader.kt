/*
 * Keeps one process-wide cache of the discover feed and a ready flag exposed as a StateFlow.
 * prefetch returns early when a fresh, non-empty cache exists. Otherwise it marks a preload as
 * running under the mutex and fetches on the IO dispatcher. It then stores a snapshot keyed by
 * buildCacheKey, queues image requests for the first items, and sets the ready flag through
 * updatePreloadState. A pending refresh marks the next snapshot's key as the one to ignore, so
 * ready stays false until the content's key changes.
 */
package unnamed

import android.content.Context
import android.util.Log
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal object DiscoverPreloader {
    /**
     * Snapshots older than 300,000 ms, which is five minutes, count as stale.
     */
    private const val CACHE_TTL_MS = 300_000L

    private val mutex = Mutex()
    internal var cachedResult: Snapshot? = null
    /**
     * Set under the mutex while a fetch is in flight, so concurrent prefetch calls don't start a
     * second one.
     */
    private var preloading = false
    internal var pendingKey: String? = null
    internal var pendingRefresh = false
    internal val preloadState = MutableStateFlow(false)
    val ready = preloadState.asStateFlow()

    /**
     * An entry fetched exactly 300,000 ms ago is still returned; one fetched 300,001 ms ago gives
     * null.
     */
    internal fun freshCache(): Snapshot? =
        cachedResult?.takeIf { System.currentTimeMillis() - it.fetchedAtMs <= CACHE_TTL_MS }

    suspend fun prefetch(context: Context): Boolean {
        if (!AdBlockUtils.isEnabled(context)) {
            preloadState.value = false
            return false
        } else {
            val context2 = context.applicationContext
            freshCache()?.takeIf { it.items.isNotEmpty() }?.also { cachedResult ->
                updatePreloadState(cachedResult.signature, hasItems = true)
                return true
            }
            mutex.withLock {
                // Returning from inside withLock still releases the mutex. A caller arriving
                // during another fetch gets true only if some snapshot, even a stale one, is
                // cached.
                if (preloading) return cachedResult != null
                freshCache()?.takeIf { it.items.isNotEmpty() }?.also { cachedResult ->
                    updatePreloadState(cachedResult.signature, hasItems = true)
                    return true
                }
                preloading = true
            }
            return try {
                val page =
                    withContext(Dispatchers.IO) {
                        AdBlockUtils.fetchDiscoverItems()
                    }
                val items = page.items
                val nextCursor = page.nextCursor
                val key = buildCacheKey(nextCursor, items)
                val newSnapshot = Snapshot(items, nextCursor, System.currentTimeMillis(), key)
                mutex.withLock {
                    cachedResult = newSnapshot
                    preloading = false
                }
                prefetchImages(context2, items)
                updatePreloadState(key, items.isNotEmpty())
                true
            } catch (exception: Exception) {
                // The flag is cleared on failure too; without this, every later call would return
                // early at the preloading check.
                mutex.withLock { preloading = false }
                Log.w("DiscoverPreload", "\u53d1\u73b0\u9884\u52a0\u8f7d\u5931\u8d25", exception)
                false
            }
        }
    }

    fun updatePreloadState(
        signature: String,
        hasItems: Boolean,
    ) {
        // While a refresh is pending, the current signature is recorded as the key to ignore and
        // ready is forced false. Afterwards, ready is true only for a non-empty result whose
        // non-empty signature differs from that key.
        if (pendingRefresh) {
            pendingKey = signature
            pendingRefresh = false
            preloadState.value = false
            return
        }
        preloadState.value = hasItems && signature.length > 0 && signature != pendingKey
    }

    fun buildCacheKey(
        cursor: String,
        items: List<DiscoverArticle>,
    ): String {
        if (items.isEmpty()) {
            return "empty:$cursor"
        }
        // For eight items with cursor c, the key is the first five mapped values joined by commas,
        // followed by |8|c.
        val joined = CollectionUtils.join(CollectionUtils.take(items, 5), ",", null, null, ActionDispatcher(22) as (DiscoverArticle) -> CharSequence, 30)
        val size = items.size
        return "$joined|$size|$cursor"
    }

    fun cacheResult(
        cursor: String,
        items: List<DiscoverArticle>,
    ) {
        val signature = buildCacheKey(cursor, items)
        // Stores the snapshot without touching preloading or the ready flag, but consumes a
        // pending refresh the same way updatePreloadState does.
        cachedResult = Snapshot(items, cursor, System.currentTimeMillis(), signature)
        if (pendingRefresh) {
            pendingKey = signature
            pendingRefresh = false
        }
    }

    fun prefetchImages(
        context: Context,
        items: List<DiscoverArticle>,
    ) {
        val singleton = context.imageLoader
        // Only the first 12 items are processed; each may queue up to two requests, one for the
        // trimmed cover URL and one for the trimmed avatar URL, and blank values are skipped.
        for (item in CollectionUtils.take(items, 12)) {
            val title = item.coverUrl?.let { StringUtils.trim(it).toString() } ?: ""
            val urlIterator = title.ifEmpty { "" }
            if (urlIterator.length > 0) {
                singleton.enqueue(ImageRequest.Builder(context).data(urlIterator).build())
            }
            val link = item.avatarUrl
            val url = link?.let { StringUtils.trim(it).toString() } ?: ""
            val urlIterator3 = url.ifEmpty { "" }
            if (urlIterator3.length > 0) {
                singleton.enqueue(ImageRequest.Builder(context).data(urlIterator3).build())
            }
        }
    }
}
