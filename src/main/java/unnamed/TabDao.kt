package unnamed

import androidx.room.RoomDatabase
import dev.qki.browser.data.TabEntity

/** The saved browser tabs (`tabs` table of AppDatabase). */
abstract class TabDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(10)

    abstract fun getAll(): List<TabEntity>

    /** Replaces the saved tabs with [tabs] in one transaction. */
    abstract fun replaceAll(tabs: List<TabEntity>)
}
