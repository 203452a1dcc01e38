/*
 * Saves a chat conversation as one JSON string and returns its id. save() fetches the stored row
 * when conversationId is positive, works out the session key, serializes the messages, then either
 * inserts a new row and returns the generated id, or updates the stored row and returns
 * conversationId.
 */
package unnamed

import dev.qki.browser.data.ChatGptConversationEntity
import org.json.JSONArray
import org.json.JSONObject

class ChatConversationSaver(
    private val conversationId: Long,
    private val holder: Lazy<ChatGptDao>,
    private val sessionKey: String,
    private val messages: ArrayList<ChatMessage>,
    private val title: String,
    private val url: String,
    private val timestamp: Long
) {
    suspend fun save(): Long {
        val chatDb = holder.value
        val dispatcher = chatDb.database
        
        // A zero or negative id skips the lookup, so the conversation is treated as new.
        val conversation = if (conversationId <= 0) null else {
            val channelTask = ChannelTask(conversationId, 0)
            DbUtil.performSuspending(channelTask, dispatcher, true, false) as ChatGptConversationEntity?
        }

        val sessionKey = sessionKey
        // Without a session key, reuse the one stored with the existing conversation
        val effectiveSessionKey = if (sessionKey.trim().isNotBlank()) {
            sessionKey
        } else {
            // A blank or unparsable stored JSON, or one without session_key, yields an empty key;
            // for example, a stored {"session_key":" ab "} gives "ab".
            conversation?.messagesJson?.takeIf { it.isNotBlank() }?.let { json ->
                val jsonObject = runCatching { JSONObject(json) }.getOrNull()
                jsonObject?.optString("session_key")?.trim().orEmpty()
            }.orEmpty()
        }.trim()

        val messagesArray = JSONArray()
        // Builds the JSON from a copy, so later changes to messages do not affect this pass.
        val messagesSnapshot = messages.toList()
        messagesSnapshot.forEach { message ->
            val messageJson = JSONObject()
                .put("role", message.role)
                .put("body", message.content)
            
            // A null or blank image path is left out, not written as an empty field.
            val imagePath = message.imagePath?.trim().orEmpty()
            if (imagePath.isNotEmpty()) {
                messageJson.put("image_path", imagePath)
            }
            messagesArray.put(messageJson)
        }

        val messagesJsonString = JSONObject()
            .put("session_key", effectiveSessionKey.trim())
            .put("messages", messagesArray)
            .toString()

        // A positive id with no stored row also lands here, so a new row is inserted and the
        // generated id, not conversationId, is returned.
        if (conversation == null) {
            // The new row uses id 0, and its created and updated times are both timestamp.
            val newConversation = ChatGptConversationEntity(
                0,
                title,
                url,
                messagesJsonString,
                timestamp,
                timestamp
            )
            val resultId = (DbUtil.performSuspending(ConversationAction(chatDb, newConversation, 1), dispatcher, false, true) as Number).toLong()
            DbUtil.performSuspending(ActionDispatcher(13), dispatcher, false, true)
            return resultId
        } else {
            // Keeps the stored id and creation time, and replaces the title, url, messages and
            // update time.
            val existingConversation = ChatGptConversationEntity(
                conversation.id,
                title,
                url,
                messagesJsonString,
                conversation.createdAt,
                timestamp
            )
            DbUtil.performSuspending(ConversationAction(chatDb, existingConversation, 0), dispatcher, false, true)
            return conversationId
        }
    }
}
