/*
 * Places one track in a playlist through playlistId, with an Int sortOrder for ordering that
 * playlist's items.
 */
package dev.qki.browser.data.music

data class MusicPlaylistItemEntity(
    val playlistId: Long,
    val trackKey: String,
    val source: String,
    val songmid: String,
    val name: String,
    val singer: String,
    val payloadJson: String,
    val sortOrder: Int
)
