/*
 * Drives CompanionChatActivity against a StubServer that the test also calls directly over HTTP
 * with the same token. First it seeds a message and reads the unread count from
 * /api/v1/companion/home. Then it checks that opening the chat shows the history, clears unread,
 * and that each sent message adds the user row plus every bot reply in turn. A signed-out launch
 * must start AccountAuthActivity for a result. waitFor advances the looper clock by 50 ms per
 * turn, so delayed posts also run.
 */
package dev.qki.browser.ui.companion

import android.os.Looper
import androidx.datastore.preferences.core.edit
import dev.qki.browser.stub.StubServer
import dev.qki.browser.ui.account.AccountAuthActivity
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceKeys
import unnamed.SecureDnsPresets
import unnamed.SettingsRepository

/** The companion chat: the history is shown and marked read, a message (text, then an image) gets the bot's replies one after another; signed out it asks for sign-in. */
@RunWith(RobolectricTestRunner::class)
class CompanionChatActivityTest {
    private val server = StubServer.start(0, Paths.get("stubs/data")).also {
        System.setProperty("dev.qki.browser.hosts", it.origin())
        SecureDnsPresets.zones.set(null)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
        SecureDnsPresets.zones.set(null)
    }

    /**
     * null removes the token to sign out; any other value signs in as that token.
     */
    private fun token(value: String?) = runBlocking {
        SettingsRepository(RuntimeEnvironment.getApplication()).dataStore.edit {
            if (value == null) it.remove(PreferenceKeys.ACCESS_TOKEN) else it[PreferenceKeys.ACCESS_TOKEN] = value
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            // idleFor also moves the looper's clock forward, so callbacks posted with a delay come
            // due; a plain idle() would leave them waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Calls the server as token c1, the same user token("c1") signs in. A body turns the request
     * into a POST.
     */
    private fun call(path: String, body: String? = null): String {
        val c = URL(server.origin() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer c1")
        if (body != null) c.apply { requestMethod = "POST"; doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.reader().readText()
    }

    /**
     * Pulls unread_count out of the home response with a regex; the !! fails the test if the field
     * is absent.
     */
    private fun unread() = Regex("\"unread_count\":(\\d+)").find(call("/api/v1/companion/home"))!!.groupValues[1].toInt()

    @Test
    fun historyIsMarkedReadAndAMessageGetsEachReply() {
        token("c1")
        call("/api/v1/companion/messages", "{\"content\":\"hello\"}")
        // check guards the precondition: the seeded message counts as unread before the screen
        // opens.
        check(unread() == 1)
        val activity = Robolectric.buildActivity(CompanionChatActivity::class.java).setup().get()
        val rows = { activity.adapter!!.itemCount }
        // Two rows are the seeded message and its reply. An unread count of 0 shows that opening
        // the chat marked them read.
        waitFor { rows() == 2 && unread() == 0 }
        assertEquals("hello", activity.viewModel.state.value.messages[0].text)
        activity.binding!!.messageInput.setText("my name is Ann")
        activity.binding!!.sendButton.performClick()
        // 2 + 3 = 5: the new user message plus the bot's two replies to a stated name.
        waitFor { rows() == 5 }
        assertEquals(listOf("my name is Ann", "You said: \u201cmy name is Ann\u201d.", "Nice to meet you, Ann."),
            activity.viewModel.state.value.messages.drop(2).map { it.text })
        activity.binding!!.attachButton.performClick()
        val picked = java.io.File(activity.cacheDir, "p.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // -1 is Activity.RESULT_OK; the result carries a file URI to the picked image.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, -1, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        // The image bar becomes visible once the picked image is held for the next send.
        waitFor { activity.binding!!.imageBar.visibility == android.view.View.VISIBLE }
        activity.binding!!.messageInput.setText("look")
        activity.binding!!.sendButton.performClick()
        // 5 + 2 = 7: the message with the image plus one reply.
        waitFor { rows() == 7 }
        assertEquals("I see the picture you sent.", activity.viewModel.state.value.messages[6].text)
    }

    @Test
    fun signedOutChatAsksForSignIn() {
        token(null)
        val activity = Robolectric.buildActivity(CompanionChatActivity::class.java).setup().get()
        // With no token, the chat starts sign-in for a result instead of loading.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(AccountAuthActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }
}
