/*
 * Base for SQLite statements that holds the connection and SQL text; close and reset here only
 * confirm the statement is still open.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AbstractStatement implements SQLiteStatement {
    public final SupportSQLiteDatabase connection;
    public final String sql;
    public boolean closed;

    public AbstractStatement(SupportSQLiteDatabase connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkOpen() {
        // Raises an SQL error whenever the closed flag is true, so later calls fail instead of
        // using a finished statement.
        if (this.closed) {
            SqlHelperKt.throwSqlError(21, "statement is closed");
            // SqlError never returns
            throw null;
        }
    }

    @Override
    public void close() {
        checkOpen();
    }

    @Override
    public void reset() {
        checkOpen();
    }
}
