package unnamed

/** Drops the in-memory caches when the system asks the app to free memory. */
object MemoryReleaser {
    @JvmStatic
    fun release() {
        CacheManager.clearAll()
    }
}
