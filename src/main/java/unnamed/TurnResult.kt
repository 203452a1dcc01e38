package unnamed

/**
 * One sent companion turn as POST /api/v1/companion/messages answers it: the stored user message
 * (reply, also the fallback read mark), the bot messages revealed one by one after their delay_ms
 * (waitCards = messages), the day's message count and the extras (nickname suggestions).
 */
class TurnResult(
    @JvmField val reply: ChatMessage2,
    @JvmField val messages: List<ChatMessage2>,
    @JvmField val dailyCount: Int,
    @JvmField val extras: org.json.JSONObject?,
) {
    @JvmField val fallback: ChatMessage2 = reply
    @JvmField val waitCards: List<ChatMessage2> = messages
}
