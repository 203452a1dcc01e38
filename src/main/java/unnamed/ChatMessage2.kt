package unnamed

/** One companion chat message as the companion API returns it. */
class ChatMessage2(
    @JvmField val id: Long,
    @JvmField val senderType: String,
    @JvmField val contentType: String,
    @JvmField val content: String,
    @JvmField val createdAt: String,
    @JvmField val turnId: Long?,
    @JvmField val sequenceNo: Int,
    @JvmField val delayMs: Int,
    @JvmField val mime: String?,
    @JvmField val data: String?,
)
