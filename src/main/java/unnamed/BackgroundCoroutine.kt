/*
 * Standalone suspend helpers for several screens. They save download progress, finalize a camera
 * session after a delay, set up the chat screen (with an optional page summary), load lyrics for
 * the current track, and await a block with a time limit. The chat and lyrics helpers do their I/O
 * on Dispatchers.IO and then touch views and adapters after the switch back, so they must be
 * called from a coroutine on the UI thread.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.ui.SafeRecyclerView
import dev.qki.browser.ui.ai.ChatGptActivity
import dev.qki.browser.ui.music.MusicActivity
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun saveProgress(dao: DownloadDao, downloadId: Long, progress: DownloadProgress) {
    // Writable, inside a transaction
    DbUtil.performSuspending(
        UpdateProgressStatement(progress.downloadedBytes, progress.totalBytes, downloadId),
        dao.database,
        false,
        true
    )
}

/**
 * delay is cancellable, so cancelling the caller during the wait skips finalizeSession.
 */
suspend fun finalizeAfterDelay(hwState: CameraSession, delayMs: Long, scope: CoroutineScope) {
    Log.d("CXCP", "Finalizing $scope in $delayMs ms")
    delay(delayMs)
    hwState.finalizeSession(0L)
}

suspend fun loadChatState(activity: ChatGptActivity) {
    val messages = activity.messages
    val dispatcher = Dispatchers.IO
    // The token and the model id are loaded one after the other. The model is selected only after
    // its id has been loaded.
    activity.authToken = withContext(dispatcher) { activity.uiHelper.loadAuthToken() }
    val mid = withContext(dispatcher) { activity.uiHelper.loadSelectedModel() }
    activity.selectModel(ChatModels.find(mid).id, store = false)
    // A missing extra defaults to 0, so a conversation is loaded only for a positive id.
    val conversationId = activity.intent.getLongExtra("conversation_id", 0L)
    if (conversationId > 0L) activity.loadConversation(conversationId)

    // initialized is set only after the account sync, and refreshControls runs after that.
    activity.syncAccount(showErrors = true)
    activity.initialized = true
    activity.refreshControls()

    // Summarizing starts only when the chat has no messages yet. Otherwise an empty chat just
    // focuses the input field.
    if (activity.intent.getStringExtra("mode") == "summarize" && messages.isEmpty()) {
        if (activity.enabled) {
            val text = activity.intent.getStringExtra("page_text").orEmpty().trim()
            val url = activity.intent.getStringExtra("page_url").orEmpty()
            val title = activity.intent.getStringExtra("page_title").orEmpty()
            when {
                text.isEmpty() -> {
                    Toast.makeText(activity, R.string.chatgpt_summarize_empty, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
                else -> {
                    // Only the first 8000 characters are counted. Any failure falls back to an
                    // estimate of 5.
                    val tokens = try {
                        ChatTextUtils.tokenBudget("summarize", text.take(8000), "", false)
                    } catch (e: Throwable) {
                        5
                    }
                    // A price that cannot be parsed becomes null. A null or non-positive price is
                    // handled like a network error and the balance is fetched again, so no request
                    // is sent.
                    val unitCost = try {
                        activity.unitPrice.trim().toBigDecimal()
                    } catch (e: Throwable) {
                        null
                    }
                    when {
                        unitCost == null || unitCost.signum() <= 0 -> {
                            Toast.makeText(activity, R.string.chatgpt_network_error, Toast.LENGTH_SHORT).show()
                            activity.fetchBalance(showErrors = true)
                        }
                        !activity.hasEnoughCredits(tokens) -> activity.showOutOfCredits()
                        else -> {
                            // When the title is blank, the URL is used as the page name in the
                            // prompt.
                            val pageName = title.ifBlank { url }
                            val prompt = activity.getString(R.string.chatgpt_summarize_prompt, pageName)
                            activity.appendMessage(ChatMessage("user", prompt))
                            activity.startReply(ChatGptTask(activity, url, title, text, activity.authToken))
                            Analytics.logEvent2(activity, null, "chatgpt_summarize")
                        }
                    }
                }
            }
        }
    } else if (messages.isEmpty()) {
        (activity.binding.inputChatgpt as EditText).requestFocus()
    }
}

suspend fun loadLyrics(musicSource: Conversation, activity: MusicActivity) {
    val adapter = activity.lyricAdapter
    // The position is captured before loading, so it can be compared with the live position
    // afterwards.
    val pos = activity.playerState.positionMs
    val result = withContext(Dispatchers.IO) {
        LyricCache.loadLyrics(activity, musicSource, pos) as List<LyricLine>
    }

    // If the track changed while loading, the result is dropped.
    if (SongUtils.dedupKey(musicSource) != activity.currentKey) return

    val livePos = activity.playerState.positionMs
    // With pos 5000 and live 7000 the gap is 2000 > 1000, so the lines are scaled. With pos 0 and
    // live 300 they are also scaled. With live 0 the lines are used as loaded.
    val list = if (livePos > 0L && (pos <= 0L || abs(livePos - pos) > 1000L)) {
        LyricsFetcher.scaleLines(result, activity.playerState.positionMs) as List<LyricLine>
    } else {
        result
    }
    activity.lyrics = list

    val holder = activity.lyricHolder
    // An empty result shows the empty text and clears the adapter so no old lines remain.
    if (list.isEmpty()) {
        if (holder != null) {
            (holder.emptyText as TextView).apply {
                visibility = View.VISIBLE
                setText(R.string.music_lyric_empty)
            }
        }
        adapter.items = emptyList()
        adapter.selectedIndex = -1
        adapter.notifyChanged()
        return
    }

    if (holder != null) {
        (holder.emptyText as TextView).visibility = View.GONE
    }
    // Both the current line and the selection are reset before the new lines are shown.
    activity.currentLine = -1
    adapter.items = list.map { it.text }
    adapter.selectedIndex = -1
    adapter.notifyChanged()
    val recyclerHolder = activity.lyricHolder
    // The scroll is posted so it runs after the adapter change has been handled on the UI thread.
    if (recyclerHolder != null) {
        (recyclerHolder.recycler as SafeRecyclerView).post(ScrollToLyric(activity, 2))
    }
}

/**
 * On timeout this returns null and only the wait ends. The async job belongs to ed.scope and is
 * not cancelled here.
 */
suspend fun <T> runWithTimeout(ed: CameraSettings, callback: suspend () -> T, block: Long): T? {
    val handle = ed.scope.async(ed.context) { callback() }
    return withTimeoutOrNull(block) { handle.await() }
}
