package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The chat rows for a page of companion messages, oldest first as the page lists them. */
class ChatItemsTask(
    private val page: MessagesPage,
    private val session: CompanionSession,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> List<ChatItem> {
    override suspend fun invoke(scope: CoroutineScope): List<ChatItem> =
        page.messages.map { item ->
            val message = item as ChatMessage2
            ChatItem(message.id, message.senderType, message.contentType, message.content)
        }
}
