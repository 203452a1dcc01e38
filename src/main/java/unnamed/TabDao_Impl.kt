/*
 * Implements TabDao with Room's blocking helpers: getAll reads every row of tabs into TabEntity
 * objects in orderIndex order, and replaceAll clears the table and writes the new list inside one
 * write transaction.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.execSQL
import dev.qki.browser.data.TabEntity

class TabDao_Impl(database: RoomDatabase) : TabDao(database) {
    /**
     * The flags ask for a read-only connection without a transaction.
     */
    override fun getAll(): List<TabEntity> = performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT * FROM tabs ORDER BY orderIndex").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            // Indexes are looked up by name, so the table's column order does not matter; a
            // missing column throws.
            val url = getColumnIndexOrThrow(statement, "url")
            val title = getColumnIndexOrThrow(statement, "title")
            val orderIndex = getColumnIndexOrThrow(statement, "orderIndex")
            val isAgeGateAd = getColumnIndexOrThrow(statement, "isAgeGateAd")
            val isDiscoverArticle = getColumnIndexOrThrow(statement, "isDiscoverArticle")
            val result = ArrayList<TabEntity>()
            while (statement.step()) {
                // step returns false after the last row; the two flags are stored as integers and
                // any non-zero value counts as true.
                result.add(
                    TabEntity(
                        statement.getText(id),
                        statement.getText(url),
                        statement.getText(title),
                        statement.getLong(orderIndex).toInt(),
                        statement.getLong(isAgeGateAd) != 0L,
                        statement.getLong(isDiscoverArticle) != 0L,
                    ),
                )
            }
            result
        }
    }

    override fun replaceAll(tabs: List<TabEntity>) {
        // Read-write and in a transaction, so the delete and the writes that follow commit
        // together or not at all.
        performBlocking(database, false, true) { connection ->
            connection.execSQL("DELETE FROM tabs")
            // Runs on the same connection, so it falls inside the transaction opened above, after
            // the table is empty.
            ActionLambda(this, tabs, 20).invoke(connection)
        }
    }
}
