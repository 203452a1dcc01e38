/*
 * Checks the home page's reward card against the StubServer. With one age-gate reward recorded for
 * this device, it shows 1/20 and 19 chances left. With the server stopped, it shows a dash and
 * Unavailable. Setup resets the database, the DNS zones and MainActivityLink's pending flag,
 * points the hosts property at the server, and sets ANDROID_ID to the same id the first test posts
 * its reward under.
 */
package dev.qki.browser

import android.os.Looper
import android.provider.Settings
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdBlockUtils
import unnamed.MainActivityLink
import unnamed.SecureDnsPresets

/** The home page's reward card: today's reward chances of this device, or "unavailable" when the backend is out of reach. */
@RunWith(RobolectricTestRunner::class)
class MainActivityRewardCardTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        MainActivityTest().freshDatabase()
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        MainActivityLink.articleOpenedPending = false
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-home-card")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
        SecureDnsPresets.zones.set(null) // the window took this server's zone list
    }

    /**
     * Starts the activity and polls the looper until the card satisfies until. On timeout, the
     * message carries the status text shown so far.
     */
    private fun homeCard(until: (MainActivity) -> Boolean): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 60_000
        while (!until(activity)) {
            check(System.currentTimeMillis() < end) { "timed out: " + activity.binding.homeReward.rewardStatus.text }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return activity
    }

    @Test
    fun homeShowsTodaysRewardChances() {
        // Posted before launch with device_id equal to the ANDROID_ID set in start(), so the
        // card's first fetch already sees one used chance: 1 of 20 used, 20 − 1 = 19 left.
        AdBlockUtils.postJson("/api/v1/rewards/age-gate", JSONObject().put("device_id", "device-home-card").put("url", "https://ad.example/"), null)
        val card = homeCard { it.binding.homeReward.rewardValue.text == "1/20" }.binding.homeReward
        assertEquals("19 chances left today", card.rewardStatus.text.toString())
    }

    @Test
    fun unreachableBackendShowsCardUnavailable() {
        // Stopping the server before launch makes the card's request fail.
        server.stop()
        val card = homeCard { it.binding.homeReward.rewardValue.text == "—" }.binding.homeReward
        assertEquals("Unavailable", card.rewardStatus.text.toString())
    }
}
