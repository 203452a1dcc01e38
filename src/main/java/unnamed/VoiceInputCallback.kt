/*
 * Connects VoiceInput's callbacks to the AI chat activity. Listening changes refresh the controls,
 * transcripts go into the chat input with the cursor at the end or are sent, and errors become
 * short toasts. Starting speech clears the activity's textDirty flag.
 */
package unnamed

import android.widget.Toast
import dev.qki.browser.ui.ai.ChatGptActivity

/** The AI chat screen's side of [VoiceInput]: listening state, recognised text into the input and send. */
class VoiceInputCallback(private val activity: ChatGptActivity, @JvmField val kind: Int) : ChatCallbacks {
    override fun setListening(listening: Boolean) {
        // Returning early on an unchanged state skips a redundant refreshControls call.
        if (activity.listening == listening) return
        activity.listening = listening
        activity.refreshControls()
    }

    override fun setInputText(text: String) {
        activity.binding.inputChatgpt.setText(text)
        activity.binding.inputChatgpt.setSelection(text.length)
    }

    override fun sendMessage(text: String) {
        setInputText(text.trim())
        activity.sendMessage()
    }

    override fun showToast(messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun startSpeaking() {
        activity.textDirty = false
    }
}
