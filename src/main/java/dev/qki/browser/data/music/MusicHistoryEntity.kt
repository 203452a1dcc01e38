/*
 * Records one played track with the same track fields as favorites and downloads, plus a playedAt
 * Long for that play.
 */
package dev.qki.browser.data.music

data class MusicHistoryEntity(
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
    @JvmField val playedAt: Long
)
