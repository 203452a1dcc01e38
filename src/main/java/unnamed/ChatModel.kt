package unnamed

/** A chat model the account offers. */
class ChatModel(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String,
)
