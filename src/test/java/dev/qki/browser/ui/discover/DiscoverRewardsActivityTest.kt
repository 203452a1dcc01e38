/*
 * Checks DiscoverRewardsActivity's text against StubServer. Each test writes an access token into
 * the settings DataStore before building the activity, and open() polls until the content has text
 * and the swipe refresh has stopped. One test first records clicks through AdBlockUtils.postJson
 * and expects a summary of the pending reward. The other passes a token the server treats as
 * expired and expects the sign-in prompt and an emptied stored token.
 */
package dev.qki.browser.ui.discover

import android.os.Looper
import androidx.datastore.preferences.core.edit
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdBlockUtils
import unnamed.InviteResults
import unnamed.PreferenceKeys
import unnamed.SecureDnsPresets
import unnamed.SettingsRepository

/** The signed-in submitter's discover rewards from the stand-in backend; an expired session signs out. */
@RunWith(RobolectricTestRunner::class)
class DiscoverRewardsActivityTest {
    private lateinit var server: StubServer
    /**
     * Built on the Robolectric application, so it reads and writes the same DataStore as the
     * activity.
     */
    private val settings = SettingsRepository(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    /**
     * runBlocking makes the token stored before the activity reads it.
     */
    private fun signIn(token: String) = runBlocking { settings.dataStore.edit { it[PreferenceKeys.ACCESS_TOKEN] = token } }

    private fun open(): DiscoverRewardsActivity {
        val activity = Robolectric.buildActivity(DiscoverRewardsActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 60_000
        // Non-empty text alone is not enough: a refresh still running may replace it.
        while (activity.binding.content.text.isEmpty() || activity.binding.swipeRefresh.isRefreshing) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return activity
    }

    @Test
    fun submitterSeesRewardOfEachValidClick() {
        signIn(InviteResults.detailed("alice@example.org", "password1", "install-alice", "", "device-alice").code)
        // install-1 is posted twice, yet the expected text counts two valid clicks for 0.002, so
        // the repeated install is not counted again.
        for (install in listOf("install-1", "install-2", "install-1")) {
            AdBlockUtils.postJson("/api/v1/discover/articles/1/open", JSONObject().put("install_id", install), null)
        }
        val text = open().binding.content.text.toString()
        assertTrue(text, text.startsWith("USDT · pending 0.002 · available 0"))
        // The settlement date is today in UTC plus seven days, which must end the reward line.
        val settle = LocalDate.now(ZoneOffset.UTC).plusDays(7)
        assertTrue(text, text.endsWith("0.002 USDT · pending · 2 valid clicks · $settle"))
    }

    @Test
    fun expiredSessionIsSignedOut() {
        signIn("expired-token")
        val activity = open()
        assertEquals(activity.getString(R.string.discover_rewards_sign_in), activity.binding.content.text.toString())
        // The expired session leaves an empty stored token.
        assertEquals("", runBlocking { settings.getAccessToken() })
    }
}
