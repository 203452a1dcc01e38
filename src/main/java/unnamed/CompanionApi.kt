package unnamed

import org.json.JSONObject

/** The companion endpoints of the app's backend (envelope and hosts in AdBlockUtils). */
object CompanionApi {
    @JvmStatic
    fun fetchStatus(token: String): CompanionHome = CompanionJsonParser.parseHome(token)

    @JvmStatic
    fun fetchProfile(token: String): Profile = CompanionJsonParser.parseProfile(token)

    @JvmStatic
    fun fetchDetails(token: String, beforeId: Long?): MessagesPage = CompanionJsonParser.parseMessages(token, beforeId)

    /** Sends one user turn; the answer holds the stored user message and the bot's messages. */
    @JvmStatic
    fun sendMessage(token: String, userId: String, sessionId: String, text: String, image: PendingImage?): TurnResult {
        val body = JSONObject()
            .put("user_id", userId)
            .put("session_id", sessionId)
            .put("content", text)
        if (image != null) body.put("image", JSONObject().put("mime", "image/jpeg").put("data_base64", image.data))
        val data = AdBlockUtils.postJson("/api/v1/companion/messages", body, token)
        val messages = ArrayList<ChatMessage2>()
        val array = data.optJSONArray("messages")
        if (array != null) {
            for (i in 0 until array.length()) array.optJSONObject(i)?.let { messages.add(CompanionJsonParser.parseMessage(it)) }
        }
        val user = data.optJSONObject("user_message")
        val reply = if (user != null) CompanionJsonParser.parseMessage(user) else messages.first()
        return TurnResult(reply, messages, data.optInt("daily_count"), data.optJSONObject("extras"))
    }

    /** Marks the turn read (ImageFileLoader case 11). */
    @JvmStatic
    suspend fun confirmReply(token: String, result: TurnResult): Any? =
        ImageFileLoader(token, result, null, 11).invokeSuspend(Unit)

    /** Deletes everything the companion keeps (ApiCallContinuation call 2). */
    @JvmStatic
    suspend fun deleteCompanionProfile(token: String): Any? = ApiCallContinuation(token, null, 2).invokeSuspend(Unit)

    /** The companion as the profile screen shows it. */
    @JvmStatic
    fun bindCompanion(token: String): Profile = fetchProfile(token)

    /** Sets the notification level ("quiet" or "normal"). */
    @JvmStatic
    fun updateQuietMode(token: String, level: String): JSONObject =
        AdBlockUtils.postJson("/api/v1/companion/notification-level", JSONObject().put("notification_level", level), token)
}
