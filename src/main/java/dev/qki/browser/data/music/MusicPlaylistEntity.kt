/*
 * Names a playlist; id defaults to 0 when no id is given.
 */
package dev.qki.browser.data.music

data class MusicPlaylistEntity(
    val id: Long = 0,
    val name: String,
    val createdAt: Long
)
