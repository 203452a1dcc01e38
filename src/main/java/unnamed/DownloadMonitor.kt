package unnamed

import android.os.SystemClock
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * Progress callback of a transfer: at most every 500 ms it works out the speed, publishes the live
 * progress for the service and the list, and stores the byte counts in the row.
 */
class DownloadMonitor(
    private val downloadId: Long,
    private val fileRef: Ref.ObjectRef<File>,
    private val lastReportTime: Ref.LongRef,
    private val lastReportBytes: Ref.LongRef,
    private val lastSpeed: Ref.LongRef,
    private val dao: DownloadDao,
) : (DownloadProgress2) -> Unit {

    override fun invoke(progress: DownloadProgress2) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - lastReportTime.element
        val finished = progress.totalBytes > 0 && progress.bytesDownloaded >= progress.totalBytes
        if (elapsed < 500L && !finished) return
        if (elapsed > 0) {
            lastSpeed.element = ClampUtil.clamp((progress.bytesDownloaded - lastReportBytes.element) * 1000L / elapsed)
        }
        lastReportTime.element = now
        lastReportBytes.element = progress.bytesDownloaded
        DownloadCoordinator.speedsById[downloadId] = lastSpeed.element
        DownloadCoordinator.completedIds[downloadId] =
            LiveProgress(fileRef.element.name, progress.bytesDownloaded, progress.totalBytes)
        // The transfer runs on a blocking IO thread, so the write is awaited here.
        runBlocking { saveProgress(dao, downloadId, DownloadProgress(progress.bytesDownloaded, progress.totalBytes)) }
    }
}
