package unnamed

/** The reply failed with this message. */
class ChatError(@JvmField val message: String) : ChatEvent
