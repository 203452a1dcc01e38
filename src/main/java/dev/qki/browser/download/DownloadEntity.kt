package dev.qki.browser.download

/**
 * status is a plain String, so an unexpected value is not rejected when the entity is built.
 */
data class DownloadEntity(
    val id: Long,
    val url: String,
    val fileName: String,
    val mimeType: String?,
    val localPath: String?,
    val status: String,
    val bytesDownloaded: Long,
    val totalBytes: Long,
    val errorMessage: String?,
    val referer: String?,
    val userAgent: String?,
    val createdAt: Long,
    val finishedAt: Long?,
    val etag: String?,
    val acceptRanges: Boolean,
    val contentUri: String?,
)
