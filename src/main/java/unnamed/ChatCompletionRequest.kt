package unnamed

import dev.qki.browser.ui.ai.ChatGptActivity

/** One chat turn: the prompt, the history up to it, an optional image and the conversation key. */
class ChatCompletionRequest(
    @JvmField val activity: ChatGptActivity,
    @JvmField val prompt: String,
    @JvmField val history: List<HistoryItem>,
    @JvmField val image: ImagePayload?,
    @JvmField val conversationKey: String?,
) : ChatRequest
