/*
 * Room row for one history visit; an id of 0 lets Room assign a new key on insert, so one URL can
 * fill many rows.
 */
package dev.qki.browser.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val visitedAt: Long,
    @JvmField val url: String,
    @JvmField val title: String,
)
