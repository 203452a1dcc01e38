package dev.qki.browser.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The URL is the primary key, so each page can be bookmarked only once.
 */
@Entity(tableName = "bookmarks")
data class BookmarkEntity(
    @PrimaryKey val url: String,
    val title: String,
    /** 添加时间 */
    val createdAt: Long,
)
