package dev.qki.browser.data.music

/**
 * A favourited track keyed by trackKey; the nullable fields are metadata some sources lack.
 */
data class MusicFavoriteEntity(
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
    val addedAt: Long
)
