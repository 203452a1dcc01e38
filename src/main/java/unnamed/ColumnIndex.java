/*
 * Three names for one lookup: each returns the zero-based index of a named column in the
 * statement's result, and Room's getColumnIndexOrThrow throws when no column has that name.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Column lookup by name in a prepared statement (Room's getColumnIndexOrThrow).
 */
public final class ColumnIndex {
    public static int find(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int of(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int indexOf(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
