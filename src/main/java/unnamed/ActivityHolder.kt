package unnamed

import dev.qki.browser.MainActivity

/**
 * The main window as the download engine sees it while the window lives
 * ([DownloadCoordinator.activityHolder]): it asks before a page's download and tells when one is queued.
 */
class ActivityHolder(@JvmField val activity: MainActivity) {

    fun confirmDownload(
        url: String,
        fileName: String,
        contentDisposition: String?,
        mimeType: String?,
        userAgent: String?,
        referer: String?,
        contentLength: Long
    ) {
        activity.runOnUiThread(DownloadConfirmDialogTask(this, url, fileName, mimeType, userAgent, contentDisposition, referer, contentLength))
    }

    fun onDownloadQueued(fileName: String, alreadyQueued: Boolean) {
        activity.runOnUiThread(DownloadStartedRunnable(this, fileName, alreadyQueued))
    }
}
