package unnamed

/** A piece of reply text. */
class ChatDelta(@JvmField val text: String) : ChatEvent
