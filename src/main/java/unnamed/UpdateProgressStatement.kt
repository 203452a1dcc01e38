/*
 * A function object that, when invoked with an open SQLite connection, writes the downloaded and
 * total byte counts into the downloads row with the matching id, binding the three constructor
 * values to the statement's placeholders in order.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/** Stores the byte counts of one download row. */
class UpdateProgressStatement(
    private val downloadedBytes: Long,
    private val totalBytes: Long,
    private val downloadId: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // use closes the prepared statement even when binding or step throws; an id that matches
        // no row updates nothing and raises no error.
        connection.prepare("UPDATE downloads SET bytesDownloaded = ?, totalBytes = ? WHERE id = ?").use { statement ->
            statement.bindLong(1, downloadedBytes)
            statement.bindLong(2, totalBytes)
            statement.bindLong(3, downloadId)
            statement.step()
        }
    }
}
