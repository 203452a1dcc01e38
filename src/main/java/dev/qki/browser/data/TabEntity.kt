/*
 * Room row for one saved tab, keyed by a string id, with orderIndex giving its position and two
 * Boolean flags, isAgeGateAd and isDiscoverArticle.
 */
package dev.qki.browser.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tabs")
data class TabEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val orderIndex: Int,
    @JvmField val isAgeGateAd: Boolean,
    @JvmField val isDiscoverArticle: Boolean,
)
