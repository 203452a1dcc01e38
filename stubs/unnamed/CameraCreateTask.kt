// Stand-in for camera-pipe's coroutine that loads a camera's metadata into Camera2MetadataCache (not served): only the members this code calls.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CameraCreateTask(
    private val cache: CameraMetadataCache,
    private val cameraId: String,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    /** Loads the metadata and keeps it in the cache, so the next lookup finds it. */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        synchronized(cache.metadataCache) {
            return cache.metadataCache.getOrPut(cameraId) { CameraInfoHolder(cameraId) }
        }
    }
}
