package unnamed

/** An error the AI backend answered with; the message is the server's text. */
class ChatApiException(message: String, @JvmField val status: Int = 0) : Exception(message)
