/*
 * Holds one favorited track with the same identifying, display and payload fields as a download,
 * plus an addedAt Long.
 */
package dev.qki.browser.data.music

data class MusicFavoriteEntity(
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
    @JvmField val addedAt: Long
)
