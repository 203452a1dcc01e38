/*
 * Drives AdblockListsActivity under Robolectric in three cases: an update made through a proxy
 * port that refuses connections, an update served by a local StubServer, and saving the user's own
 * rules. The StubServer's origin is passed through the dev.qki.browser.hosts system property.
 * After each click the test polls for up to 60 s, sleeping 10 ms and idling the main looper by 10
 * ms in turn, until the updating flag drops or the expected toast appears. System properties are
 * cleared in finally blocks, so later tests in the same JVM do not inherit them.
 */
package dev.qki.browser.ui

import android.os.Looper
import android.text.format.DateUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.net.ServerSocket
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdBlockCache
import unnamed.RequestBlocker
import unnamed.SubscriptionList

/** The filter-lists screen: one row per list with its last check, "update now", and the user's own rules. */
@RunWith(RobolectricTestRunner::class)
class AdblockListsActivityTest {

    @Test
    fun updateOfAnUnreachableListSaysItFailed() {
        // Every https request goes through a proxy port where nothing listens: the list host can't be reached.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("https.proxyHost", "localhost")
        System.setProperty("https.proxyPort", closed.toString())
        try {
            val activity = Robolectric.buildActivity(AdblockListsActivity::class.java).setup().get()
            val rows = activity.findViewById<LinearLayout>(R.id.adblock_rows)!!
            // There is one row per entry of SubscriptionList.SUBSCRIPTIONS.
            assertEquals(SubscriptionList.SUBSCRIPTIONS.size, rows.childCount)
            val first = rows.getChildAt(0) as CheckBox
            // Before any update, the first row shows the list id easylist together with the
            // never-checked text, in the row format.
            assertEquals(activity.getString(R.string.adblock_list_row, "easylist", activity.getString(R.string.adblock_list_never)), first.text.toString())
            first.isChecked = true
            activity.findViewById<Button>(R.id.adblock_update)!!.performClick()
            val doneDeadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < doneDeadline) {
                if (!activity.updating) break
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
            // The loop makes no assertion of its own, so if updating never drops, this toast check
            // is what fails.
            assertEquals(activity.getString(R.string.adblock_list_toast_failed), ShadowToast.getTextOfLatestToast())
        } finally {
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
    }

    @Test
    fun updateFetchesTheListsFromTheStandInAndTheirRulesBlock() {
        // The server serves files from stubs/data on a free port. Its origin is set before the
        // activity is built and the update is clicked.
        val server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        try {
            val activity = Robolectric.buildActivity(AdblockListsActivity::class.java).setup().get()
            activity.findViewById<Button>(R.id.adblock_update)!!.performClick()
            val deadline = System.currentTimeMillis() + 60_000
            while (activity.updating && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
            val rows = activity.findViewById<LinearLayout>(R.id.adblock_rows)!!
            SubscriptionList.SUBSCRIPTIONS.forEachIndexed { i, list ->
                val checked = DateUtils.getRelativeTimeSpanString(AdBlockCache.getLastCheckedTime(activity, list)!!).toString()
                assertEquals(activity.getString(R.string.adblock_list_row, list.id, checked), (rows.getChildAt(i) as CheckBox).text.toString())
            }
            // A rule of the stand-in's EasyList.
            assertTrue(RequestBlocker.shouldBlockRequest("https://ads.news.example.com/banner.js", "https://news.example.org/", 1))
        } finally {
            System.clearProperty("dev.qki.browser.hosts")
            server.stop()
        }
    }

    @Test
    fun ownRulesAreSavedBlockAndComeBackWithTheScreen() {
        val activity = Robolectric.buildActivity(AdblockListsActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.adblock_custom_rules)!!.setText("||tracker.example.net^")
        activity.findViewById<Button>(R.id.adblock_custom_save)!!.performClick()
        val deadline = System.currentTimeMillis() + 60_000
        // Saving is confirmed only by the saved toast, so the loop waits for that exact text
        // instead of a flag.
        while (ShadowToast.getTextOfLatestToast() != activity.getString(R.string.adblock_custom_saved) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // The saved rule ||tracker.example.net^ now blocks a script on that host when it is loaded
        // from a page on another site.
        assertTrue(RequestBlocker.shouldBlockRequest("https://tracker.example.net/t.js", "https://news.example.org/", 1))
        // A second instance of the screen shows the saved rule text exactly as it was typed.
        val again = Robolectric.buildActivity(AdblockListsActivity::class.java).setup().get()
        assertEquals("||tracker.example.net^", again.findViewById<EditText>(R.id.adblock_custom_rules)!!.text.toString())
    }
}
