package dev.qki.browser.data.music

/**
 * A played track; playedAt is the time it was played.
 */
data class MusicHistoryEntity(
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
    val playedAt: Long
)
