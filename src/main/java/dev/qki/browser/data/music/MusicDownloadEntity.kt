/*
 * Holds one downloaded track: the fields identifying it by source and songmid, its display fields,
 * the raw payload JSON, its local path and its byte size.
 */
package dev.qki.browser.data.music

data class MusicDownloadEntity(
    @JvmField val trackKey: String,
    @JvmField val source: String,
    @JvmField val songmid: String,
    @JvmField val name: String,
    @JvmField val singer: String,
    @JvmField val albumName: String,
    @JvmField val interval: String?,
    @JvmField val img: String?,
    @JvmField val hash: String?,
    @JvmField val strMediaMid: String?,
    @JvmField val copyrightId: String?,
    @JvmField val payloadJson: String,
    @JvmField val localPath: String,
    @JvmField val byteSize: Long,
    @JvmField val downloadedAt: Long
)
