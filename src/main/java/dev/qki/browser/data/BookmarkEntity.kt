/*
 * Room row for the bookmarks table, keyed by URL, so it holds at most one bookmark per URL.
 */
package dev.qki.browser.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmarks")
data class BookmarkEntity(
    @PrimaryKey @JvmField val url: String,
    @JvmField val title: String,
    /** 添加时间 */
    @JvmField val createdAt: Long,
)
