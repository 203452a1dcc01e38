package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * The connection Room hands to the open delegate, with the executeSql call the schema code uses.
 */
public final class SqliteDatabase implements SQLiteConnection {
    public final SQLiteConnection connection;

    public SqliteDatabase(SQLiteConnection connection) {
        this.connection = connection;
    }

    public final void executeSql(String sql) {
        SQLite.execSQL(connection, sql);
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        return connection.prepare(sql);
    }

    @Override
    public void close() {
        connection.close();
    }
}
