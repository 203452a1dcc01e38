package unnamed

import dev.qki.browser.ui.ai.ChatGptActivity

/**
 * Hands the events of a [ChatApiClient.sendChat] reply to the chat screen's main thread
 * ([TaskRunnable] kind 20); after the last one (done or error) the request ends there.
 */
class ChatResponseHandler(private val activity: ChatGptActivity, @JvmField val kind: Int) : (ChatEvent) -> Unit {
    override fun invoke(event: ChatEvent) {
        activity.runOnUiThread(TaskRunnable(activity, event, 20))
        if (event is ChatDone || event is ChatError) activity.runOnUiThread { activity.finishRequest() }
    }
}
