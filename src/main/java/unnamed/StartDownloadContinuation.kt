/*
 * Records a new download as queued in the database, prepares its stop and pause flags, and asks
 * DownloadCoordinator to resume it before starting DownloadService. Every later step is keyed by
 * the row id that the insert returns.
 */
package unnamed

import android.content.Context
import android.content.Intent

import dev.qki.browser.BrowserApp
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.download.DownloadService

import java.util.concurrent.atomic.AtomicBoolean

class StartDownloadContinuation(
    private val url: String,
    private val userAgent: String,
    private val contentDisposition: String,
    private val mimeType: String,
    private val fileName: String,
    private val contentLength: Long,
    private val context: Context,
) {
    suspend fun run(): Any? {
        val entity = DownloadEntity(
            0L,
            url,
            userAgent,
            contentDisposition,
            null,
            "queued",
            0L,
            -1L,
            null,
            mimeType,
            fileName,
            contentLength,
            null,
            null,
            false,
            null,
        )
        val id: Long = BrowserApp.instance.database.downloadDao().insert(entity)
        // putIfAbsent keeps any flag objects already stored under this id. Otherwise both flags
        // start false, so the download is neither stopped nor paused.
        DownloadCoordinator.stopFlags.putIfAbsent(id, AtomicBoolean(false))
        DownloadCoordinator.pausedFlags.putIfAbsent(id, AtomicBoolean(false))
        DownloadCoordinator.resumeDownload(context, id, false)
        val applicationContext = context.applicationContext
        val intent = Intent(applicationContext, DownloadService::class.java)
        // The service start is posted to DownloadService's main handler, so it runs later on that
        // handler's thread, using the application context rather than the caller's.
        DownloadService.mainHandler.post { applicationContext.startService(intent) }
        return Unit
    }
}
