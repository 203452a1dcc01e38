package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Asks Android for the permissions web pages request, one page request at a time; the result of
 * [launcher] comes back through ActivityCallbacks (kind 2), which grants [pendingRequest].
 */
class PermissionHelper(@JvmField val context: Context, @JvmField val launcher: (Array<String>) -> Unit) {
    @JvmField var requesting = false
    @JvmField var hasQueuedRequest = false
    @JvmField var queuedPermissions: Array<String>? = null
    @JvmField var pendingRequest: PermissionRequest? = null
    private val waiting = ArrayDeque<PermissionRequest>()

    fun request(request: PermissionRequest) {
        waiting.addLast(request)
        if (pendingRequest == null) requestNext()
    }

    /** The page withdrew its camera/microphone request. */
    fun cancel(request: android.webkit.PermissionRequest) {
        waiting.removeAll { it.isFor(request) }
        if (pendingRequest?.isFor(request) == true) {
            pendingRequest = null
            requestNext()
        }
    }

    /** Starts the next waiting page request; types whose permission is already held are granted at once. */
    fun requestNext() {
        while (pendingRequest == null) {
            val next = waiting.removeFirstOrNull() ?: return
            val missing = next.types().map { it.androidPermission }
                .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            if (missing.isEmpty()) {
                grant(next, next.types())
                continue
            }
            pendingRequest = next
            val permissions = missing.toTypedArray()
            // A launch still running gets its result ignored; this one follows it.
            if (requesting) {
                hasQueuedRequest = true
                queuedPermissions = permissions
            } else {
                requesting = true
                launcher(permissions)
            }
        }
    }

    companion object {
        @JvmStatic
        fun grant(request: PermissionRequest, granted: List<PermissionType>) = request.grant(granted)
    }
}
