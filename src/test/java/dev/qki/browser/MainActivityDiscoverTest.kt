/*
 * Drives MainActivity under Robolectric against an in-process StubServer to check the home grid's
 * discover, reward and ad-block tiles, the age-gate JavaScript bridge and the binding of a stored
 * invite code. Each setup empties the browser database, starts the server, points the app's hosts
 * property at it and clears static state in SecureDnsPresets and DiscoverPreloader, so no cache or
 * pending refresh from an earlier test in the same process leaks in. Tests launch the activity and
 * then poll with waitFor, which sleeps real time and advances the main looper in turns.
 */
package dev.qki.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import androidx.datastore.preferences.core.edit
import dev.qki.browser.stub.StubServer
import dev.qki.browser.ui.AdblockListsActivity
import dev.qki.browser.ui.RewardActivity
import dev.qki.browser.ui.discover.DiscoverActivity
import dev.qki.browser.web.AgeGateJsBridge
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowToast
import unnamed.AdBlockUtils
import unnamed.DiscoverPreloader
import unnamed.PreferenceKeys
import unnamed.SecureDnsPresets

/** MainActivity's discover and reward jobs: the preloaded-feed badge, the reward tile, the age-gate bridge and its reward, a pending invite bound at start. */
@RunWith(RobolectricTestRunner::class)
class MainActivityDiscoverTest {
    private lateinit var server: StubServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Reuses MainActivityTest's per-test reset, so the activity starts with no tabs or history
        // from earlier tests.
        MainActivityTest().freshDatabase()
        server = StubServer.start(0, Paths.get("stubs/data"))
        // Set before launch so the app's requests reach this stub. stop() clears it again so it
        // does not outlive the test.
        System.setProperty("dev.qki.browser.hosts", server.origin())
        // These statics live as long as the process. Resetting them makes the first test's preload
        // start from an empty cache with no refresh pending.
        SecureDnsPresets.zones.set(null)
        DiscoverPreloader.cachedResult = null
        DiscoverPreloader.pendingKey = null
        DiscoverPreloader.pendingRefresh = false
        // A fixed ANDROID_ID gives the device the same id on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-main-discover")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    /**
     * Polls condition for up to 60 seconds. Each round sleeps 10 ms of real time and then runs 10
     * ms of main-looper tasks, so work on other threads and the callbacks it posts both make
     * progress. On timeout, check throws IllegalStateException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Runs the activity through setup and then waits for isInitialized. The default intent is a
     * plain ACTION_MAIN without the launcher category.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { a -> waitFor { a.isInitialized } }

    @Test
    fun homeDiscoverTileIsMarkedOnceTheFeedIsPreloaded() {
        val activity = launch()
        // Adapter position 3 is the discover tile. Its contentDescription turns into the ready
        // text only after the preload, so this wait is itself the check that the badge appears.
        waitFor { activity.binding.tabGrid.findViewHolderForAdapterPosition(3)?.itemView?.contentDescription == app.getString(R.string.home_tool_discover_ready) }
        // The stub's feed yields two items, and freshCache must be non-null at this point.
        assertEquals(2, DiscoverPreloader.freshCache()!!.items.size)
        activity.binding.tabGrid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // nextStartedActivity pops the latest started intent, so each assertion sees only the
        // intent from the click just made.
        assertEquals(DiscoverActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeRewardAndAdBlockTilesOpenTheirScreens() {
        val activity = launch()
        // This test pins the grid order: position 2 opens RewardActivity and position 1 opens
        // AdblockListsActivity.
        activity.binding.tabGrid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(RewardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.tabGrid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(AdblockListsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun ageGateBridgeOpensConfiguredAdOnlyAfterATouchAndReportsReward() {
        // The pending_url in the age_gate preferences is the recorded ad.
        // ageGateBridgeWithoutRecordedAdOpensNothing leaves it unset.
        app.getSharedPreferences("age_gate", 0).edit().putString("pending_url", "https://ad.example/landing").commit()
        // A VIEW intent puts a page in a tab, so the bridge is found on that tab's WebView.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/")))
        val page = activity.currentWebView()!!
        // The bridge is fetched under AgeGateJsBridge.NAME, the name it is registered with on the
        // page.
        val bridge = shadowOf(page).getJavascriptInterface(AgeGateJsBridge.NAME) as AgeGateJsBridge
        bridge.mark()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // also past the 400 ms between two openings
        assertEquals(1, activity.session.tabList().size) // no touch on the page: nothing opens

        // An ACTION_DOWN at (1, 1) is the user touch the bridge needs before it opens anything.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        bridge.openBackground("https://ad.example/landing")
        // Polled rather than asserted at once, because the reward toast appears only after later
        // looper work.
        waitFor { ShadowToast.getTextOfLatestToast() == "+1 CCT" }
        assertEquals("https://ad.example/landing", activity.session.currentTab().url)
        assertTrue(activity.session.currentTab().isAgeGateAd)
    }

    @Test
    fun ageGateBridgeWithoutRecordedAdOpensNothing() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/")))
        val page = activity.currentWebView()!!
        // The touch is given here, so the only missing precondition is the recorded ad URL. The
        // tab count must stay at one.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        (shadowOf(page).getJavascriptInterface(AgeGateJsBridge.NAME) as AgeGateJsBridge).openBackground("https://ad.example/landing")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, activity.session.tabList().size)
    }

    @Test
    fun pendingInviteIsBoundAtStart() {
        // Registering on the stub server gives a real invite code that the stub can accept when
        // the app binds it.
        val code = AdBlockUtils.postJson("/api/v1/auth/register", JSONObject().put("email", "inviter@example.org").put("password", "password1"), null).getString("invite_code")
        val store = (app as BrowserApp).settingsRepository.dataStore
        // Written before launch so start-up finds it.
        runBlocking { store.edit { it[PreferenceKeys.PENDING_INVITE] = code } }
        launch()
        // The key being removed from the DataStore is the sign that the invite was bound. The test
        // passes once it reads null and times out otherwise.
        waitFor { runBlocking { store.data.first()[PreferenceKeys.PENDING_INVITE] } == null }
    }
}
