// Stand-in for camera-pipe's coroutine that opens a camera device for a session (not served): only the members this code calls.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CameraSessionTask(
    private val owner: ActivityBinding,
    private val cameraId: String,
    private val args: CameraSessionArgs,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    /** There is no camera device here, so no camera opens and no session is returned. */
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}
