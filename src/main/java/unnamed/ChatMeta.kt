package unnamed

/** Reply metadata: price, remaining credits and the model that answers. */
class ChatMeta(
    @JvmField val unitPrice: String,
    @JvmField val credits: String,
    @JvmField val modelLabel: String,
    @JvmField val modelId: String,
) : ChatEvent
