/*
 * Drives ChatGptActivity against a StubServer, with an access token written straight into the
 * settings DataStore so every screen starts signed in. Each test opens the chat through openChat,
 * which waits for a balance of "10". The tests then act through the binding, menu items or list
 * rows, and poll with waitFor until awaitingReply clears. They check the streamed reply, the
 * stored conversation, failures, summarizing, regeneration and stopping, images, voice, the model
 * choice, history restore and cost arithmetic. send and row are the shared helpers for sending a
 * prompt and for reaching a view inside a laid-out message row.
 */
package dev.qki.browser.ui.ai

import android.content.Intent
import android.os.Looper
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import dev.qki.browser.R
import dev.qki.browser.ui.RewardActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import androidx.datastore.preferences.core.edit
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceKeys
import unnamed.SecureDnsPresets
import unnamed.SettingsRepository

/** The AI chat against the stand-in backend: ask and stream a reply, store it, fail without a network. */
@RunWith(RobolectricTestRunner::class)
class ChatGptActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        // DataStore edit is suspending, so runBlocking writes the token before any activity reads
        // it.
        runBlocking {
            SettingsRepository(RuntimeEnvironment.getApplication()).dataStore.edit { it[PreferenceKeys.ACCESS_TOKEN] = "token-1" }
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    /**
     * Same polling loop as the other screens' tests: drain the main looper, sleep 10 ms, and give
     * up after 60 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns only once the screen has loaded and shows a balance of "10"; later assertions such
     * as the image using up the whole balance count on that starting point.
     */
    private fun openChat(): ChatGptActivity {
        val activity = Robolectric.buildActivity(ChatGptActivity::class.java).setup().get()
        waitFor { activity.initialized && activity.credits == "10" }
        return activity
    }

    @Test
    fun asksStreamsTheReplyAndStoresTheConversation() {
        val activity = openChat()
        activity.binding.inputChatgpt.setText("hello streaming world")
        activity.binding.buttonChatgptSend.performClick()
        // conversationId turns positive once the exchange has been saved, so waiting on it keeps
        // the chatStore.load below from racing the save.
        waitFor { !activity.awaitingReply && activity.messages.size == 2 && activity.conversationId > 0 }

        val reply = activity.messages[1]
        assertEquals("assistant", reply.role)
        // The first argument makes a failed assertion print the whole reply. The input has 3
        // words, which is the count the reply is expected to echo.
        assertTrue(reply.content, reply.content.startsWith("**Turn 1** — you wrote 3 words"))
        assertTrue(reply.content.endsWith("> hello streaming world"))
        assertEquals("0.0005", activity.costFor(1))
        // Credits are compared as BigDecimal so a fractional balance below 10 compares exactly.
        assertTrue(activity.credits.toBigDecimal() < "10".toBigDecimal())

        val stored = runBlocking { activity.chatStore.load(activity.conversationId) }
        // The stored conversation must hold both turns in order and carry the screen's sessionId
        // as its sessionKey.
        assertEquals(listOf("user" to "hello streaming world", "assistant" to reply.content), stored.messages.map { it.role to it.content })
        assertEquals(activity.sessionId, stored.sessionKey)
    }

    @Test
    fun aLostBackendMarksTheReplyFailedAndKeepsItOutOfHistory() {
        val activity = openChat()
        // Stopping the server after the screen has loaded makes the next request fail as a lost
        // network would.
        server.stop()
        activity.binding.inputChatgpt.setText("anyone there?")
        activity.binding.buttonChatgptSend.performClick()
        waitFor { !activity.awaitingReply && activity.messages.size == 2 }

        val reply = activity.messages[1]
        assertTrue(reply.isError)
        assertEquals(activity.getString(dev.qki.browser.R.string.chatgpt_network_error), reply.content)
        // collectPendingMessages must leave out the failed assistant row, so it is not sent back
        // as history with the next prompt.
        assertFalse(activity.collectPendingMessages().any { it.role == "assistant" })
    }

    @Test
    fun summarizesThePageItWasOpenedWith() {
        // mode=summarize with page_url, page_title and page_text makes the screen send a summary
        // request for the page as soon as it opens.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ChatGptActivity::class.java)
            .putExtra("mode", "summarize").putExtra("page_url", "https://cats.test/").putExtra("page_title", "Cats")
            .putExtra("page_text", "Cats purr. Cats sleep a lot. They hunt mice. Dogs bark.")
        val activity = Robolectric.buildActivity(ChatGptActivity::class.java, intent).setup().get()
        waitFor { activity.initialized && activity.messages.size == 2 && !activity.awaitingReply }
        assertEquals(activity.getString(dev.qki.browser.R.string.chatgpt_summarize_prompt, "Cats"), activity.messages[0].content)
        // The page has 4 sentences and 2+4+3+2 = 11 words. Only the first three sentences appear
        // as bullets, under the page title in bold.
        assertEquals("**Cats**\n\n- Cats purr.\n- Cats sleep a lot.\n- They hunt mice.\n\n11 words, 4 sentences.", activity.messages[1].content)
    }

    @Test
    fun summarizingAnEmptyPageClosesTheChat() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ChatGptActivity::class.java)
            .putExtra("mode", "summarize").putExtra("page_url", "https://blank.test/").putExtra("page_text", "  ")
        val activity = Robolectric.buildActivity(ChatGptActivity::class.java, intent).setup().get()
        // The screen closes on its own, and no messages are left behind.
        waitFor { activity.isFinishing }
        assertTrue(activity.messages.isEmpty())
    }

    /**
     * The wait also requires the last message to have non-empty content, so the helper returns
     * only after reply text has arrived, not just when the busy flag flips.
     */
    private fun send(activity: ChatGptActivity, text: String) {
        activity.binding.inputChatgpt.setText(text)
        activity.binding.buttonChatgptSend.performClick()
        waitFor { !activity.awaitingReply && activity.messages.last().content.isNotEmpty() }
    }

    /**
     * Lays the RecyclerView out at 1000×4000 so view holders exist. Without a layout pass,
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun row(activity: ChatGptActivity, position: Int, id: Int): android.view.View {
        val list = activity.binding.recyclerChatgpt
        list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<android.view.View>(id)
    }

    @Test
    fun regeneratesTheLastReplyAsMarkdownAndStopsAStreamingOne() {
        val activity = openChat()
        send(activity, "one two")
        val first = activity.messages[1]
        row(activity, 1, R.id.button_chatgpt_message_regenerate).performClick()
        // !== checks that regeneration put a new message object at index 1 instead of editing the
        // old one in place.
        waitFor { !activity.awaitingReply && activity.messages.size == 2 && activity.messages[1] !== first && activity.messages[1].content.isNotEmpty() }
        assertTrue(activity.messages[1].content.startsWith("**Turn 1**"))
        val body = (row(activity, 1, R.id.text_chatgpt_message) as android.widget.TextView).text as android.text.Spanned
        // A StrongEmphasisSpan in the row's text shows that the ** markers were rendered as
        // Markwon bold rather than shown raw.
        assertTrue(body.getSpans(0, body.length, io.noties.markwon.core.spans.StrongEmphasisSpan::class.java).isNotEmpty())

        val credits = activity.credits
        activity.binding.inputChatgpt.setText("stop me")
        activity.binding.buttonChatgptSend.performClick()
        waitFor { activity.credits != credits } // the reply has begun: its meta line came
        activity.binding.buttonChatgptSend.performClick() // the send button stops a running reply
        waitFor { !activity.awaitingReply }
        // A stopped reply keeps its assistant row, so the list still alternates user and
        // assistant.
        assertEquals(listOf("user", "assistant", "user", "assistant"), activity.messages.map { it.role })
        assertFalse(activity.messages[3].content.endsWith("> stop me")) // cut short
    }

    @Test
    fun generatesAnImageThenSendsToTheRewardsWhenCreditsRunOut() {
        val activity = openChat()
        activity.binding.inputChatgpt.setText("a red fox")
        shadowOf(activity).clickMenuItem(R.id.menu_chatgpt_generate_image)
        waitFor { !activity.awaitingReply && activity.messages.size == 2 }
        val reply = activity.messages[1]
        assertTrue(reply.content, reply.content.startsWith("Image for: a red fox"))
        assertNotNull(android.graphics.BitmapFactory.decodeFile(reply.imagePath))
        assertEquals("0", activity.credits) // the image cost the whole balance of 10

        activity.binding.inputChatgpt.setText("more please")
        activity.binding.buttonChatgptSend.performClick()
        // The reward screen starts at once on click, with no waitFor, and no new message is added,
        // so the message count stays at 2.
        assertEquals(RewardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(2, activity.messages.size)
    }

    @Test
    fun aServerRefusalShowsItsReasonInTheReply() {
        val stale = openChat()
        // Both screens share the same token and so the same server balance.
        val other = openChat()
        other.binding.inputChatgpt.setText("spend it all")
        // Generating the image on the second screen spends the whole server balance.
        shadowOf(other).clickMenuItem(R.id.menu_chatgpt_generate_image)
        waitFor { !other.awaitingReply && other.messages.size == 2 }
        send(stale, "hello") // this screen still counts 10 credits; the server has none left
        assertTrue(stale.messages[1].isError)
        // The server's refusal text is shown exactly as the reply, marked as an error.
        assertEquals("积分不足", stale.messages[1].content)
    }

    @Test
    fun sendsAnAttachedImageWithThePrompt() {
        val activity = openChat()
        val uri = android.net.Uri.parse("content://photos/cat.png")
        // Robolectric serves these three bytes when the activity opens the content URI.
        shadowOf(activity.contentResolver).registerInputStream(uri, java.io.ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        activity.binding.buttonChatgptAttach.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Feeds the picker's RESULT_OK back with the photo URI, as if the user had chosen it.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(uri))
        waitFor { activity.pendingImage != null }
        send(activity, "what is this")
        assertTrue(activity.messages[1].content.contains("an image came with it"))
        // The attached bytes are copied to a local file referenced by the user message's
        // imagePath.
        assertArrayEquals(byteArrayOf(1, 2, 3), java.io.File(activity.messages[0].imagePath!!).readBytes())
    }

    @Test
    fun talksAPromptInAndReadsTheReplyAloud() {
        val speech = android.content.ComponentName("speech.app", "speech.app.Recognizer")
        // Registers a service that answers RecognitionService.SERVICE_INTERFACE, so a speech
        // recognizer is available to the activity.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addServiceIfNotPresent(speech)
            addIntentFilterForService(speech, android.content.IntentFilter(android.speech.RecognitionService.SERVICE_INTERFACE))
        }
        val activity = openChat()
        // The mic reacts to a raw ACTION_DOWN touch rather than to performClick.
        activity.binding.buttonChatgptMic.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val results = android.os.Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("how are you")) }
        // Delivers "how are you" as the recognized speech; it is then sent as the prompt.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        waitFor { !activity.awaitingReply && activity.messages.size == 2 }
        assertEquals("how are you", activity.messages[0].content)

        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test reports the engine ready by calling its init listener directly before the speak
        // button is pressed.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        row(activity, 1, R.id.button_chatgpt_message_speak).performClick()
        assertEquals(activity.messages[1].content, tts.lastSpokenText)
    }

    @Test
    fun picksAModelAndKeepsTheChoice() {
        val activity = openChat()
        // Clicking the toolbar opens the model list as an AlertDialog.
        activity.binding.toolbar.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals("gpt-5.6-mini", activity.modelId)
        assertTrue(activity.supportActionBar!!.subtitle.toString().contains("GPT-5.6 Mini"))
        // The choice is written to DataStore asynchronously under CHAT_SELECTION, so the test
        // polls the stored value.
        waitFor { runBlocking { SettingsRepository(activity).dataStore.data.first()[SettingsRepository.CHAT_SELECTION] } == "gpt-5.6-mini" }
    }

    @Test
    fun aNewChatKeepsTheOldOneForTheHistoryToBringBack() {
        val activity = openChat()
        send(activity, "remember me")
        waitFor { activity.conversationId > 0 }
        val (first, key) = activity.conversationId to activity.sessionId
        shadowOf(activity).clickMenuItem(R.id.menu_chatgpt_new)
        waitFor { activity.messages.isEmpty() }
        // A new chat resets conversationId to 0, the id that marks a conversation not yet saved.
        assertEquals(0L, activity.conversationId)

        shadowOf(activity).clickMenuItem(R.id.menu_chatgpt_history)
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChatGptHistoryActivity::class.java.name, request.intent.component?.className)
        // Hands the saved id back as the history screen's result, as ChatGptHistoryActivity does
        // when a row is tapped.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().putExtra("conversation_id", first))
        waitFor { activity.messages.size == 2 }
        // Reopening brings back both the conversation id and the session key from before the new
        // chat.
        assertEquals(first to key, activity.conversationId to activity.sessionId)
        assertEquals("remember me", activity.messages[0].content)
    }

    @Test
    fun costRoundsUpAndRejectsBadPrices() {
        val activity = openChat()
        // Price and scale are set directly on the activity to test costFor apart from the server's
        // values.
        activity.unitPrice = "0.002"
        activity.unitScale = 1_000_000L
        assertEquals("0.75", activity.costFor(1500))
        // A count of 0 costs "0".
        assertEquals("0", activity.costFor(0))
        activity.unitPrice = "abc"
        // An unparseable price makes costFor return "0" instead of throwing.
        assertEquals("0", activity.costFor(1500))
        // With that unparseable price, hasEnoughCredits refuses even a count of 1, although
        // costFor reports no cost.
        assertFalse(activity.hasEnoughCredits(1))
    }
}
