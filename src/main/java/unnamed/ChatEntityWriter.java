package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import dev.qki.browser.data.ChatGptConversationEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes one saved AI chat conversation on a database connection: kind 1 inserts it and returns
 * the new row id, kind 0 updates the row with its id.
 */
public final class ChatEntityWriter implements Function1<SQLiteConnection, Object> {
    public final ChatGptDao dao;
    public final ChatGptConversationEntity entity;
    public final int kind;

    public ChatEntityWriter(ChatGptDao dao, ChatGptConversationEntity entity, int kind) {
        this.dao = dao;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        if (kind == 1) {
            return dao.insertAdapter.insertAndReturnId(connection, entity);
        }
        SQLiteStatement statement = connection.prepare(
            "UPDATE chatgpt_conversations SET title = ?, preview = ?, messagesJson = ?, createdAt = ?, updatedAt = ? WHERE id = ?");
        try {
            statement.bindText(1, entity.title);
            statement.bindText(2, entity.preview);
            statement.bindText(3, entity.messagesJson);
            statement.bindLong(4, entity.createdAt);
            statement.bindLong(5, entity.updatedAt);
            statement.bindLong(6, entity.id);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
