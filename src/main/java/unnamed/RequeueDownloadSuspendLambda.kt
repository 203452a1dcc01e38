/*
 * Puts a failed, cancelled or paused download back in the queue. It loads the row by id and
 * decides whether the partial file on disk can be kept. When the file cannot be kept, it deletes
 * the stale local file and content-provider entry. It then writes the row back as queued, clears
 * the pause and stop flags for the id, and asks DownloadCoordinator to resume the download and
 * announce it.
 */
package unnamed

import android.content.Context
import android.net.Uri
import dev.qki.browser.BrowserApp
import dev.qki.browser.download.DownloadEntity
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

internal class RequeueDownloadSuspendLambda(
    private val id: Long,
	private val ignoreExisting: Boolean,
	private val context: Context
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		val dao: DownloadDao = BrowserApp.instance.database.downloadDao()
		// A missing row ends the call without any change.
		val entity: DownloadEntity = dao.getById(id) ?: return

		val status: String? = entity.status
        // Any other status, null included, leaves the download untouched.
        val canRequeue = when (status) {
            "failed", "cancelled", "paused" -> true
            else -> false
        }
        if (!canRequeue) {
            return
        }
		val file: File? = entity.localPath
            ?.let { File(it) }

		var hasFile = false
		// The file is kept only when ignoreExisting is false, the file exists with a non-zero
		// length, and it lies inside the download directory.
		if (!ignoreExisting) {
			hasFile = file != null && file.exists() && file.length() > 0L
			if (hasFile && !DownloadCoordinator.isInsideDownloadDir(context.getApplicationContext(), file!!)) {
				hasFile = false
			}
		}

		if (!hasFile) {
			// Remove the stale file on disk if it lies inside the download directory
			if (file != null && DownloadCoordinator.isInsideDownloadDir(context.getApplicationContext(), file)) {
				file.delete()
			}

			// Best-effort delete of the content item, if present
            val contentUri: String? = entity.contentUri
            if (contentUri != null && contentUri.isNotBlank()) {
                try {
                    val uri: Uri = Uri.parse(contentUri)
                    context.getApplicationContext().getContentResolver().delete(uri, null, null)
                } catch (_: Throwable) {
                }
            }
		}

		// Update entity for a fresh start
        val bytesDownloaded: Long = if (hasFile) file!!.length() else 0L
        // A kept file keeps its byte count and stored total; otherwise progress restarts at 0 with
        // a total of -1.
        val totalBytes: Long = if (hasFile) entity.totalBytes else -1L
        val localPath: String? = if (hasFile) file!!.absolutePath else null
        val contentUri: String? = (if (hasFile) entity.contentUri else null)

		val requeued: DownloadEntity = entity.copy(
            localPath = localPath,
            status = "queued",
            bytesDownloaded = bytesDownloaded,
            totalBytes = totalBytes,
            acceptRanges = false,
            contentUri = contentUri
        )
		dao.update(requeued)

		// Reset flags so worker can start fresh
		val paused: ConcurrentHashMap<Long, AtomicBoolean> = DownloadCoordinator.pausedFlags
        // getOrPut creates the flag if it is absent, so afterwards both maps hold a false entry
        // for this id.
        paused.getOrPut(id) {AtomicBoolean(false)}.set(false)
		val running: ConcurrentHashMap<Long, AtomicBoolean> = DownloadCoordinator.stopFlags
        running.getOrPut(id) {AtomicBoolean(false)}.set(false)

		val force = hasFile
		DownloadCoordinator.resumeDownload(context.getApplicationContext(), id, force)
		DownloadCoordinator.notifyDownloadQueued(context.getApplicationContext(), entity.fileName, false)
	}
}
