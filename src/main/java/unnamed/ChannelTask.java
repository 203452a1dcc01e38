/*
 * Runs one SQL statement against chatgpt_conversations for the id it was built with. A delete
 * returns Unit; a read returns the matching row mapped to an entity, or null when there is none.
 * Any kind other than 1 takes the read path.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import dev.qki.browser.data.ChatGptConversationEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A DAO body chosen by kind, run on a database connection. Kind 0 reads one saved AI chat
 * conversation by id (null when there is none); kind 1 deletes it.
 */
public final class ChannelTask implements Function1<SQLiteConnection, Object> {
    public final long value;
    public final int kind;

    public ChannelTask(long value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // Returns Unit whether or not a row matched; step() executes the statement once.
        if (kind == 1) {
            SQLiteStatement delete = connection.prepare("DELETE FROM chatgpt_conversations WHERE id = ?");
            try {
                delete.bindLong(1, value);
                delete.step();
                return Unit.INSTANCE;
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                delete.close();
            }
        }
        SQLiteStatement statement = connection.prepare("SELECT * FROM chatgpt_conversations WHERE id = ?");
        try {
            statement.bindLong(1, value);
            // step() returning false means no row has that id.
            if (!statement.step()) {
                return null;
            }
            // Columns are found by name rather than position, so the mapping holds whatever order
            // SELECT * returns them in.
            return new ChatGptConversationEntity(
                statement.getLong(ColumnUtil.getColumnIndex(statement, "id")),
                statement.getText(ColumnUtil.getColumnIndex(statement, "title")),
                statement.getText(ColumnUtil.getColumnIndex(statement, "preview")),
                statement.getText(ColumnUtil.getColumnIndex(statement, "messagesJson")),
                statement.getLong(ColumnUtil.getColumnIndex(statement, "createdAt")),
                statement.getLong(ColumnUtil.getColumnIndex(statement, "updatedAt")));
        } finally {
            statement.close();
        }
    }
}
