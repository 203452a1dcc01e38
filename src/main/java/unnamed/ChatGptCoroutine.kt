/*
 * Runs one chat screen action on the given activity, chosen by caseIndex. Indexes 0, 1, 2 and 5
 * suspend to load a value and return it. Index 3, index 4 and every other index act on the
 * activity and then return Unit.
 */
package unnamed

import android.content.Intent
import android.widget.EditText
import dev.qki.browser.ui.ai.ChatGptActivity
import dev.qki.browser.ui.ai.ChatGptHistoryActivity
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ChatGptCoroutine(val chain: ChatGptActivity, val caseIndex: Int) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> return chain.chatStore.load(chain.conversationId)

            1 -> return chain.settingsRepo.fetchInstallId()

            2 -> return chain.settingsRepo.dataStore.data.map { it[SettingsRepository.CHAT_SELECTION] }.first()

            3 -> {
                chain.saveHistory()
                chain.requestPermissionLauncher.launch(
                    Intent(
                        chain,
                        ChatGptHistoryActivity::class.java
                    )
                )
            }

            4 -> chain.saveHistory()

            5 -> {
                val settings = chain.settingsRepo.getSettingsSnapshot()
                // A blank snapshot is returned as null, so a caller only has to check for null.
                return if (settings.isBlank()) null else settings
            }

            else -> {
                // Save the current chat, then start a fresh conversation.
                chain.saveHistory()
                // The reset comes after saveHistory, so the chat that was showing is saved before
                // the activity clears its conversation id, session id, pending image and message
                // list.
                chain.conversationId = 0L
                chain.sessionId = UUID.randomUUID().toString()
                chain.pendingImage = null
                chain.refreshPendingImage()
                chain.setMessages(emptyList())
                (chain.binding.inputChatgpt as EditText).requestFocus()
            }
        }
        return Unit
    }
}
