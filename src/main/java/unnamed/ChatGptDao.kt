package unnamed

import androidx.room.RoomDatabase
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
}
