/*
 * Room row for chatgpt_conversations, keyed by a caller-supplied id, storing the messages as one
 * JSON string plus creation and update times.
 */
package dev.qki.browser.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chatgpt_conversations")
data class ChatGptConversationEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val preview: String,
    @JvmField val messagesJson: String,
    @JvmField val createdAt: Long,
    @JvmField val updatedAt: Long,
)
