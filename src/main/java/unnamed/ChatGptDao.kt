package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import dev.qki.browser.data.ChatGptConversationEntity

/** Saved AI chat conversations (`chatgpt_conversations` table of AppDatabase). */
abstract class ChatGptDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = InsertAdapter(1)

    /** Returns the new row id. */
    abstract suspend fun insert(entity: ChatGptConversationEntity): Long

    /** The 80 most recently updated conversations, newest first. */
    abstract suspend fun getRecent(): List<ChatGptConversationEntity>

    /** Deletes all but the 80 most recently updated conversations. */
    abstract suspend fun trim()

    abstract suspend fun deleteAll()

    /** Rewrites the row with the entity's id (title, preview, messages, times). */
    fun update(connection: SQLiteConnection, entity: ChatGptConversationEntity) {
        val statement = connection.prepare(
            "UPDATE chatgpt_conversations SET title = ?, preview = ?, messagesJson = ?, createdAt = ?, updatedAt = ? WHERE id = ?",
        )
        try {
            statement.bindText(1, entity.title)
            statement.bindText(2, entity.preview)
            statement.bindText(3, entity.messagesJson)
            statement.bindLong(4, entity.createdAt)
            statement.bindLong(5, entity.updatedAt)
            statement.bindLong(6, entity.id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
