package unnamed

/**
 * One row of the companion chat: id (negative for local rows such as the greeting, -1001), who
 * sent it ("user", "bot", "system"), its type ("text", "image", "system") and its text.
 */
data class ChatItem(
    @JvmField val id: Long,
    @JvmField val role: String,
    @JvmField val type: String,
    @JvmField val content: String,
    @JvmField val imageId: String? = null,
    @JvmField val isTemporary: Boolean = false,
) {
    /** The text and the image under the names the chat rows read. */
    @JvmField val text: String = content
    @JvmField val imagePath: String? = imageId
}
