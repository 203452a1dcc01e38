package dev.qki.browser.ui.ai

import android.os.Looper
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
        runBlocking {
            SettingsRepository(RuntimeEnvironment.getApplication()).dataStore.edit { it[PreferenceKeys.ACCESS_TOKEN] = "token-1" }
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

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
        waitFor { !activity.awaitingReply && activity.messages.size == 2 && activity.conversationId > 0 }

        val reply = activity.messages[1]
        assertEquals("assistant", reply.role)
        assertTrue(reply.content, reply.content.startsWith("**Turn 1** — you wrote 3 words"))
        assertTrue(reply.content.endsWith("> hello streaming world"))
        assertEquals("0.0005", activity.costFor(1))
        assertTrue(activity.credits.toBigDecimal() < "10".toBigDecimal())

        val stored = runBlocking { activity.chatStore.load(activity.conversationId) }
        assertEquals(listOf("user" to "hello streaming world", "assistant" to reply.content), stored.messages.map { it.role to it.content })
        assertEquals(activity.sessionId, stored.sessionKey)
    }

    @Test
    fun aLostBackendMarksTheReplyFailedAndKeepsItOutOfHistory() {
        val activity = openChat()
        server.stop()
        activity.binding.inputChatgpt.setText("anyone there?")
        activity.binding.buttonChatgptSend.performClick()
        waitFor { !activity.awaitingReply && activity.messages.size == 2 }

        val reply = activity.messages[1]
        assertTrue(reply.isError)
        assertEquals(activity.getString(dev.qki.browser.R.string.chatgpt_network_error), reply.content)
        assertFalse(activity.collectPendingMessages().any { it.role == "assistant" })
    }

    @Test
    fun summarizesThePageItWasOpenedWith() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ChatGptActivity::class.java)
            .putExtra("mode", "summarize").putExtra("page_url", "https://cats.test/").putExtra("page_title", "Cats")
            .putExtra("page_text", "Cats purr. Cats sleep a lot. They hunt mice. Dogs bark.")
        val activity = Robolectric.buildActivity(ChatGptActivity::class.java, intent).setup().get()
        waitFor { activity.initialized && activity.messages.size == 2 && !activity.awaitingReply }
        assertEquals(activity.getString(dev.qki.browser.R.string.chatgpt_summarize_prompt, "Cats"), activity.messages[0].content)
        assertEquals("**Cats**\n\n- Cats purr.\n- Cats sleep a lot.\n- They hunt mice.\n\n11 words, 4 sentences.", activity.messages[1].content)
    }

    @Test
    fun summarizingAnEmptyPageClosesTheChat() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ChatGptActivity::class.java)
            .putExtra("mode", "summarize").putExtra("page_url", "https://blank.test/").putExtra("page_text", "  ")
        val activity = Robolectric.buildActivity(ChatGptActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }
        assertTrue(activity.messages.isEmpty())
    }

    @Test
    fun costRoundsUpAndRejectsBadPrices() {
        val activity = openChat()
        activity.unitPrice = "0.002"
        activity.unitScale = 1_000_000L
        assertEquals("0.75", activity.costFor(1500))
        assertEquals("0", activity.costFor(0))
        activity.unitPrice = "abc"
        assertEquals("0", activity.costFor(1500))
        assertFalse(activity.hasEnoughCredits(1))
    }
}
