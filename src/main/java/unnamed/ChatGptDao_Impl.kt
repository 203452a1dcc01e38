/*
 * Runs each conversation query through Room's performSuspending on the DAO's database. Insert,
 * trim and delete-all are writes run in a transaction, and the recent-list read is read-only
 * without one.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import dev.qki.browser.data.ChatGptConversationEntity

class ChatGptDao_Impl(database: RoomDatabase) : ChatGptDao(database) {
    override suspend fun insert(entity: ChatGptConversationEntity): Long =
        performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, entity) }

    /**
     * The block's result comes back untyped, so the list type is asserted here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecent(): List<ChatGptConversationEntity> =
        performSuspending(database, true, false, ActionDispatcher(11)) as List<ChatGptConversationEntity>

    override suspend fun trim() {
        performSuspending(database, false, true, ActionDispatcher(13))
    }

    override suspend fun deleteAll() {
        performSuspending(database, false, true, ActionDispatcher(12))
    }
}
