package unnamed;

import androidx.room.util.DBUtil;

/**
 * Room's DBUtil.dropFtsSyncTriggers for the schema callbacks.
 */
public final class tb6 {
    public static void a(SqliteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db.connection);
    }
}
