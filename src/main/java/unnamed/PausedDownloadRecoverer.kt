/*
 * Marks download records left by an earlier process as paused. recover takes a snapshot from the
 * download DAO and skips records created at or after DownloadCoordinator.startTime. For each
 * remaining record it keeps the local path only when that file exists inside the download
 * directory, writes back an updated copy, and logs how many records changed.
 */
package unnamed

import android.content.Context
import android.util.Log
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import dev.qki.browser.download.DownloadEntity
import java.io.File

/**
 * 把上一次进程留下的下载记录标为"paused", 本地文件不存在或不在下载目录内时清空其路径.
 *
 * 判别依据是[DownloadCoordinator.startTime]这个进程级时间戳: 同一次进程内启动的下载创建时间戳
 * 一定晚于该startTime, 早于它的就一定是上一次进程留下的死记录.
 */
object PausedDownloadRecoverer {
    suspend fun recover(context: Context) {
        val dao = BrowserApp.instance.database.downloadDao()
        val active = dao.snapshot()
        if (active.isEmpty()) return
        // One timestamp is taken before the loop, so every record updated in this pass gets the
        // same finishedAt.
        val now = System.currentTimeMillis()
        var count = 0
        active.forEach { idx ->
            // 本进程刚启动的下载它的createdAt一定 >= 此刻的startTime, 跳过不动.
            if (idx.createdAt >= DownloadCoordinator.startTime) return@forEach
            // A missing file or one outside the download directory yields null. That clears the
            // stored path, and bytesDownloaded then falls back to the stored count instead of the
            // file's length on disk.
            val localPath = idx.localPath?.takeIf { File(it).exists() && DownloadCoordinator.isInsideDownloadDir(context, File(it)) }
            dao.update(
                idx.copy(
                    status = "paused",
                    localPath = localPath,
                    bytesDownloaded = localPath?.let { File(it).length() } ?: idx.bytesDownloaded,
                    errorMessage = context.getString(R.string.download_interrupted),
                    finishedAt = now,
                ),
            )
            count++
        }
        if (count > 0) Log.i("BrowserDownloadCoord", "marked $count interrupted download(s) as paused")
    }
}
