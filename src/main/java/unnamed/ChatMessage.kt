package unnamed

/** One bubble of the AI chat: who said it, the text (Markdown for replies), an optional local image. */
class ChatMessage(
    @JvmField val role: String,
    @JvmField var content: String,
    @JvmField var imagePath: String? = null,
    @JvmField var isError: Boolean = false,
)
