package unnamed;

import androidx.room.util.TableInfo;

/**
 * Reads a table's schema from the open database (Room's TableInfo.read).
 */
public final class TableSchemaReader {
    public static TableSchema readTable(SqliteDatabase db, String tableName) {
        return new TableSchema(TableInfo.read(db.connection, tableName));
    }
}
