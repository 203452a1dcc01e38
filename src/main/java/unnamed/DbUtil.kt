package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending as roomPerformSuspending
import androidx.sqlite.SQLiteConnection

/** Runs a DAO body on one of the database's connections (Room's DBUtil.performSuspending). */
object DbUtil {
    suspend fun <R> performSuspending(
        block: (SQLiteConnection) -> R,
        database: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
    ): R = roomPerformSuspending(database, isReadOnly, inTransaction, block)
}

