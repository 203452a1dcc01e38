/*
 * Holds one download record: the URL, file name, referer and user agent, where the file was saved,
 * byte progress, status text, timestamps, and etag and range-support values.
 */
package dev.qki.browser.download

data class DownloadEntity(
    @JvmField val id: Long = 0L,
    @JvmField val url: String,
    @JvmField val fileName: String,
    @JvmField val mimeType: String? = null,
    @JvmField val localPath: String? = null,
    @JvmField val status: String,
    @JvmField val bytesDownloaded: Long = 0L,
    @JvmField val totalBytes: Long = -1L,
    @JvmField val errorMessage: String? = null,
    @JvmField val referer: String? = null,
    @JvmField val userAgent: String? = null,
    @JvmField val createdAt: Long,
    @JvmField val finishedAt: Long? = null,
    @JvmField val etag: String? = null,
    @JvmField val acceptRanges: Boolean = false,
    @JvmField val contentUri: String? = null,
)
