package unnamed

import androidx.sqlite.SQLiteConnection
import dev.qki.browser.data.novel.NovelDatabase_Impl

/**
 * A NovelDatabase schema step from [startVersion] to [endVersion] ([kind] 6: 1 to 2, 7: 2 to 3).
 * What the old versions held is not known here, so each step creates the tables and indexes of the
 * current schema that are still missing.
 */
class Migration(startVersion: Int, endVersion: Int, kind: Int) :
    androidx.room.migration.Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        DatabaseOpenCallback(null as NovelDatabase_Impl?).createAllTables(SqliteDatabase(connection))
    }
}
