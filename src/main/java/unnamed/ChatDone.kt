package unnamed

/** The reply is complete; credits left afterwards. */
class ChatDone(@JvmField val credits: String) : ChatEvent
