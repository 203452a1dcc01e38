/*
 * Helpers for raw SQL on an androidx SQLiteConnection: running a statement for a single step, and
 * raising an SQLException built from an error code and message.
 */
package unnamed;

import android.database.SQLException;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public abstract class SqlHelperKt {
    public static final void executeSql(SQLiteConnection connection, String sql) {
        connection.getClass();
        SQLiteStatement statement = connection.prepare(sql);
        // A failure in step is rethrown after the statement is closed with that throwable passed
        // along; on success the statement is closed with null. Only one step runs, so no result
        // rows are read.
        try {
            statement.step();
        }
        catch (Throwable throwable) {
            try {
                throw throwable;
            }
            finally {
                ResourceCloser.closeSafely(statement, throwable);
            }
        }
        ResourceCloser.closeSafely(statement, null);
    }

    public static final void throwSqlError(int n, String object) {
        StringBuilder stringBuilder = new StringBuilder(CodeUtils.appendInt(n, "Error code: "));
        object = ", message: ".concat((String)object);
        stringBuilder.append((String)object);
        object = stringBuilder.toString();
        throw new SQLException((String)object);
    }
}
