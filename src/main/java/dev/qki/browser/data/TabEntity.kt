package dev.qki.browser.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Tabs are keyed by a string id; orderIndex keeps their display order.
 */
@Entity(tableName = "tabs")
data class TabEntity(
    @PrimaryKey val id: String,
    val url: String,
    val title: String,
    val orderIndex: Int,
    val isAgeGateAd: Boolean,
    val isDiscoverArticle: Boolean,
)
