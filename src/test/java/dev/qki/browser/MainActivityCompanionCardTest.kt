/*
 * Robolectric tests of the home page's companion card and the unlock metric, against a local stub
 * server. Before each test, start points the app's hosts property at the stub, stores an access
 * token and clears the unlock flag and page-load count in the DataStore; stop undoes the server
 * and property changes. Tests launch MainActivity through launch, which polls until a given
 * condition holds, idling the main looper between short sleeps.
 */
package dev.qki.browser

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import dev.qki.browser.stub.StubServer
import dev.qki.browser.ui.companion.CompanionChatActivity
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MetricKeys
import unnamed.PreferenceKeys
import unnamed.SecureDnsPresets
import unnamed.dataStore

/** The home page's companion card: the unread replies and the last message; browsing pages unlocks the companion. */
@RunWith(RobolectricTestRunner::class)
class MainActivityCompanionCardTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        MainActivityTest().freshDatabase()
        server = StubServer.start(0, Paths.get("stubs/data"))
        // Set before any activity starts and cleared in stop, so one test's stub origin does not
        // leak into the next.
        System.setProperty("dev.qki.browser.hosts", server.origin())
        // Reset at both start and end, so no cached value carries across tests.
        SecureDnsPresets.zones.set(null)
        runBlocking {
            RuntimeEnvironment.getApplication().dataStore.edit {
                // Matches the Bearer token that cardShowsUnreadReplyAndOpensTheChat posts with, so
                // the app and the direct request act as the same user.
                it[PreferenceKeys.ACCESS_TOKEN] = "home1"
                // Removing both keys makes each test start locked, with no counted page loads.
                it.remove(MetricKeys.unlocked)
                it.remove(MetricKeys.pageLoadSuccessCount)
            }
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
        SecureDnsPresets.zones.set(null)
    }

    private fun waitFor(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!until()) {
            // check throws IllegalStateException "timed out" after 60 s, failing the test; each
            // round sleeps 10 ms and advances the looper by 50 ms.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Builds and starts the activity, then blocks until the condition holds for it.
     */
    private fun launch(until: (MainActivity) -> Boolean): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a -> waitFor { until(a) } }

    @Test
    fun cardShowsUnreadReplyAndOpensTheChat() {
        // Posts a message straight to the stub before launch, so the card finds one unread reply
        // when it first loads.
        val c = URL(server.origin() + "/api/v1/companion/messages").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer home1")
        c.outputStream.use { it.write("{\"content\":\"hello\"}".toByteArray()) }
        check(c.responseCode == 200)
        val card = launch { it.companionCard.hasLoaded }.companionCard
        // The preview shows the stub's reply to "hello" rather than the posted text, and the badge
        // counts that single reply.
        assertEquals("You said: \u201chello\u201d.", card.previewView.text.toString())
        assertEquals("1", card.unreadView.text.toString())
        assertEquals(View.VISIBLE, card.unreadView.visibility)
        card.root.performClick()
        // Robolectric records started intents instead of launching them, so the click is checked
        // through the next started activity.
        assertEquals(CompanionChatActivity::class.java.name, shadowOf(card.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loadedPagesAndBrowsingTimeUnlockTheCompanion() {
        val activity = launch { it.isInitialized }
        // Advances the looper clock two seconds after start, the browsing time this test relies on
        // alongside the finished page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.binding.omniboxInput.setText("example.com")
        activity.onOmniboxActionDone(activity.binding.omniboxInput)
        val view = activity.currentWebView()!!
        // Robolectric loads no page, so the page-finished callback is called by hand to count a
        // successful load.
        shadowOf(view).webViewClient.onPageFinished(view, "https://example.com/")
        val prefs = RuntimeEnvironment.getApplication().dataStore
        // Polls the DataStore until the unlock flag has been written as true.
        waitFor { runBlocking { prefs.data.first()[MetricKeys.unlocked] == true } }
    }
}
