package unnamed

/** Result of an image generation: price, credits left and the reply text. */
class ChatReply(
    @JvmField val unitPrice: String,
    @JvmField val credits: String,
    @JvmField val content: String,
)
