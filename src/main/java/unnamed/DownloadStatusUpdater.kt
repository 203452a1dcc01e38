/*
 * Cancels, removes or pauses one download by id. Each function reads the row through downloadDao,
 * rewrites or deletes it, and then calls DownloadCoordinator.startDownloadService. Cancel and
 * pause return early, without starting the service, when no row exists.
 */
package unnamed

import dev.qki.browser.BrowserApp
import java.io.File

internal suspend fun cancelDownloadStatus(downloadId: Long) {
    val dao = BrowserApp.instance.database.downloadDao()
    val current = dao.getById(downloadId) ?: return
    // Only unfinished downloads are cancelled. Their files are deleted and their byte counts are
    // zeroed. Other statuses keep their row unchanged, but the service is still started.
    if (current.status == "queued" || current.status == "running" || current.status == "paused") {
        DownloadCoordinator.deleteDownloadFiles(current)
        dao.update(current.copy(status = "cancelled", bytesDownloaded = 0, totalBytes = 0, finishedAt = System.currentTimeMillis()))
    }
    DownloadCoordinator.startDownloadService()
}

internal suspend fun removeDownloadStatus(downloadId: Long) {
    val dao = BrowserApp.instance.database.downloadDao()
    val current = dao.getById(downloadId)
    if (current != null) DownloadCoordinator.deleteDownloadFiles(current)
    // The row is deleted even when no row was found, so no files are removed in that case.
    dao.delete(downloadId)
    // The in-memory entries for this id are cleared so that no stale pause or stop flag, job or
    // completed mark stays behind.
    DownloadCoordinator.pausedFlags.remove(downloadId)
    DownloadCoordinator.stopFlags.remove(downloadId)
    DownloadCoordinator.jobs.remove(downloadId)
    DownloadCoordinator.completedIds.remove(downloadId)
    DownloadCoordinator.startDownloadService()
}

internal suspend fun pauseDownloadStatus(downloadId: Long) {
    val dao = BrowserApp.instance.database.downloadDao()
    val current = dao.getById(downloadId) ?: return
    // A download that is already paused is left as it is, so its finishedAt stamp is not
    // refreshed.
    if (current.status == "queued" || current.status == "running") {
        // keep the partial file only if it is still on disk
        val path = current.localPath?.takeIf { File(it).exists() }
        dao.update(
            current.copy(
                status = "paused",
                localPath = path,
                totalBytes = 0,
                bytesDownloaded = if (path != null) File(path).length() else current.bytesDownloaded,
                finishedAt = System.currentTimeMillis()
            )
        )
    }
    DownloadCoordinator.startDownloadService()
}
