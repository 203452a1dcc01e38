/*
 * Sends one user chat message and walks the shared session through sending, reply and wait-card
 * display. It holds the session mutex the whole time, so overlapping calls run one after another.
 * It loads credentials on the IO dispatcher, shows a temporary user bubble, calls the API, then
 * swaps temporary items for the confirmed reply and appends each wait card after its delay. On
 * failure it drops temporary items and puts the input and image back so the user can retry.
 */
package unnamed

import dev.qki.browser.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CompanionChatSender(
    private val session: CompanionSession,
    private val input: String,
    private val image: PendingImage?
) {
    suspend fun send() {
        // Taken before the try, so the finally block releases it on every path after this point,
        // including the early return on a missing token.
        session.mutex.lock()
        try {
            val accessToken = withContext(Dispatchers.IO) {
                session.loadAccessToken()
            }
            // With no token, no bubble is shown and nothing is sent; the state only asks for
            // login.
            if (StringUtils.isBlank(accessToken)) {
                session.state.update { state ->
                    return@update state.copy(
                        isNeedLogin = true
                    )
                }
                return
            }
            val userId = withContext(Dispatchers.IO) {
                session.loadUserId()
            }

            // The id is reused across calls until a send succeeds and clears it at 74, so a retry
            // after a failure sends the same id.
            val activeSessionId = session.sessionId ?: TagNormalizer.generateId().also { session.sessionId = it }
            // Only the visible bubble gets the fallback label; the API still receives the raw
            // input.
            val displayText = if (StringUtils.isBlank(input)) {
                session.context.getString(R.string.chatgpt_image)
            } else {
                input
            }

            // The image is put back at 143 if sending fails.
            session.pendingImage = null
            // The negative timestamp id keeps the placeholder apart from reply items, and
            // isTemporary marks it for removal on both success and failure.
            session.state.update { state ->
                val pendingMessages = CollectionUtils.append(
                    state.messages,
                    ChatItem(
                        id = -System.currentTimeMillis(),
                        role = "user",
                        type = if (image != null) "image" else "text",
                        content = displayText,
                        imageId = image?.path,
                        isTemporary = true
                    )
                )
                state.copy(
                    messages = pendingMessages,
                    isSending = true,
                    isAiResponding = true,
                    error = null,
                    inputText = "",
                    pendingImageId = null
                )
            }

            try {
                val response = withContext(Dispatchers.IO) {
                    CompanionApi.sendMessage(
                        accessToken,
                        userId,
                        activeSessionId,
                        input,
                        image
                    )
                }
                // Cleared only here, after the API call returns, so the next message starts with a
                // fresh id.
                session.sessionId = null

                Analytics.logEvent2(session.context, null, "companion_message_user")
                if (!session.firstMessageSent) {
                    session.firstMessageSent = true
                    Analytics.logEvent2(session.context, null, "companion_first_user_message")
                }

                // Each call that reaches this line adds one turn; the events fire only when the
                // count lands exactly on 3 or 10.
                session.turnCount += 1
                when (session.turnCount) {
                    3 -> Analytics.logEvent2(session.context, null, "companion_3_turn_session")
                    10 -> Analytics.logEvent2(session.context, null, "companion_10_turn_session")
                }

                // Temporary messages and the message with id -1001 are left out
                val confirmedMessages = session.state.value.messages.filter { message ->
                    !message.isTemporary && message.id != -1001L
                }
                // Built from a snapshot of the current state, and reused as the base list while
                // the wait cards are appended.
                var updatedMessages = CollectionUtils.append(
                    confirmedMessages,
                    session.buildMessage(response.reply, image?.path)
                )

                session.state.update { state ->
                    val updatedDailyCount = if (response.dailyCount < state.dailyCount) state.dailyCount else response.dailyCount
                    // Both flags stay true so the UI keeps showing progress while the wait cards
                    // play out.
                    state.copy(
                        messages = updatedMessages,
                        dailyCount = updatedDailyCount,
                        isSending = true,
                        isAiResponding = true
                    )
                }

                val waitCards = response.waitCards
                // Cards are handled in order and each delay starts after the previous card, so
                // delays of 500 and 1000 ms show the second card 1.5 s after the reply. A delay of
                // zero or less shows the card at once.
                for (waitCard in waitCards) {
                    if (waitCard.delayMs > 0) {
                        delay(waitCard.delayMs.toLong())
                    }
                    updatedMessages = CollectionUtils.append(updatedMessages, session.buildMessage(waitCard, null))
                    // The whole message list is replaced with the local list rather than merged
                    // with the current state.
                    session.state.update { state ->
                        state.copy(messages = updatedMessages)
                    }

                    Analytics.logEvent2(session.context, null, "companion_message_bot")
                    if (!session.firstBotReplied) {
                        session.firstBotReplied = true
                        Analytics.logEvent2(session.context, null, "companion_first_bot_reply")
                    }
                }

                // Cleared only after the last wait card has been shown.
                session.state.update { state ->
                    state.copy(
                        isSending = false,
                        isAiResponding = false
                    )
                }

                session.handleExtras(response.extras)

                // The result is not used and failures are ignored
                runCatching {
                    withContext(Dispatchers.IO) {
                        CompanionApi.confirmReply(accessToken, response)
                    }
                }
            } catch (error: CancellationException) {
                // Rethrown so that coroutine cancellation is not turned into an error shown to the
                // user.
                throw error
            } catch (error: Exception) {
                val errorMessage = error.message ?: ""
                if (image != null) {
                    session.pendingImage = image
                }
                // Matches either phrase anywhere in the error text and treats it as lost login: it
                // clears stored login and flags isNeedLogin without setting an error.
                if (StringUtils.contains(errorMessage, "需要登录") || StringUtils.contains(errorMessage, "登录已过期")) {
                    withContext(Dispatchers.IO) {
                        session.clearLogin()
                    }
                    session.state.update { state ->
                        val filteredMessages = state.messages.filter { message ->
                            !message.isTemporary
                        }
                        state.copy(
                            messages = filteredMessages,
                            isSending = false,
                            isAiResponding = false,
                            isNeedLogin = true,
                            inputText = input,
                            pendingImageId = image?.path
                        )
                    }
                } else {
                    // Other failures keep the user's text and image, and show the error message.
                    session.state.update { state ->
                        val filteredMessages = state.messages.filter { message ->
                            !message.isTemporary
                        }
                        // Used when the exception has no message, or only a blank one.
                        val safeError = if (StringUtils.isBlank(errorMessage)) {
                            "发送失败"
                        } else {
                            errorMessage
                        }
                        state.copy(
                            messages = filteredMessages,
                            isSending = false,
                            isAiResponding = false,
                            error = safeError,
                            inputText = input,
                            pendingImageId = image?.path
                        )
                    }
                }
            }
        } finally {
            session.mutex.unlock()
        }
    }
}
