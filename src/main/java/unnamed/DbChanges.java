package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

/**
 * Rows changed by the last statement on a connection (Room's getTotalChangedRows).
 */
public final class DbChanges {
    public static int getChanges(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}
