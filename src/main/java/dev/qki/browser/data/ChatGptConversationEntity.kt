package dev.qki.browser.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is supplied by the caller, not generated; the messages are stored as one JSON string.
 */
@Entity(tableName = "chatgpt_conversations")
data class ChatGptConversationEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val preview: String,
    val messagesJson: String,
    val createdAt: Long,
    val updatedAt: Long,
)
