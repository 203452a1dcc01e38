package unnamed

import android.content.Context
import android.content.Intent
import dev.qki.browser.R
import dev.qki.browser.data.AppDatabase
import dev.qki.browser.data.ChatGptConversationEntity
import dev.qki.browser.ui.ai.ChatGptActivity
import dev.qki.browser.ui.ai.ChatGptHistoryActivity
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

/** The AI chat's saved conversations (table `chatgpt_conversations`). */
class ChatHistoryStore(val context: Context, private val db: AppDatabase) {
    private val dao: Lazy<ChatGptDao> = lazy { db.chatGptDao() }
    private var pendingPick: CompletableDeferred<Long>? = null

    /** Stores the messages under the id (0 = new row) and returns the row id. */
    suspend fun save(id: Long, messages: List<ChatMessage>, key: String): Long {
        val title = messages.firstOrNull { it.role == "user" && it.content.isNotBlank() }?.content?.trim()?.take(40)
            ?: context.getString(R.string.chatgpt_title)
        val preview = messages.lastOrNull { it.content.isNotBlank() }?.content?.trim()?.take(80).orEmpty()
        return ChatConversationSaver(id, dao, key, ArrayList(messages), title, preview, System.currentTimeMillis()).save()
    }

    /** The stored messages and session key; no messages when the row is missing or unreadable. */
    suspend fun load(id: Long): ChatSnapshot {
        val json = find(id)?.let { runCatching { JSONObject(it.messagesJson) }.getOrNull() }
            ?: return ChatSnapshot(emptyList(), "")
        val messages = ArrayList<ChatMessage>()
        val array = json.optJSONArray("messages")
        if (array != null) {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val image = item.optString("image_path").ifBlank { null }
                messages.add(ChatMessage(role = item.optString("role"), content = item.optString("body"), imagePath = image))
            }
        }
        return ChatSnapshot(messages, json.optString("session_key"))
    }

    suspend fun exists(id: Long): Boolean = find(id) != null

    /** The saved conversations for the history screen, newest first (at most 80). */
    suspend fun getHistorySnapshot(): List<ChatGptConversationEntity> = dao.value.getRecent()

    suspend fun clearHistory() = dao.value.deleteAll()

    suspend fun deleteChat(id: Long) {
        DbUtil.performSuspending(ChannelTask(id, 1), dao.value.database, false, true)
    }

    private suspend fun find(id: Long): ChatGptConversationEntity? =
        DbUtil.performSuspending(ChannelTask(id, 0), dao.value.database, true, false) as ChatGptConversationEntity?

    /** Opens the history screen and returns the id picked there, 0 when none. */
    suspend fun pickConversation(activity: ChatGptActivity): Long {
        val result = CompletableDeferred<Long>()
        pendingPick = result
        activity.requestPermissionLauncher.launch(Intent(activity, ChatGptHistoryActivity::class.java))
        return result.await()
    }

    /** The history screen's answer to [pickConversation]. */
    fun onPicked(id: Long) {
        pendingPick?.complete(id)
        pendingPick = null
    }
}
