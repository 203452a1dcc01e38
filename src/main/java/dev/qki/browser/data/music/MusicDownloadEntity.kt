package dev.qki.browser.data.music

/**
 * A downloaded track; localPath and byteSize describe the stored file, and downloadedAt is the
 * download time.
 */
data class MusicDownloadEntity(
    val trackKey: String,
    val source: String,
    val songmid: String,
    val name: String,
    val singer: String,
    val albumName: String,
    val interval: String?,
    val img: String?,
    val hash: String?,
    val strMediaMid: String?,
    val copyrightId: String?,
    val payloadJson: String,
    val localPath: String,
    val byteSize: Long,
    val downloadedAt: Long
)
