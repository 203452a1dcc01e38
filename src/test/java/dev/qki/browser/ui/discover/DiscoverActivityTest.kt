/*
 * Drives DiscoverActivity under Robolectric against a StubServer serving stubs/data, whose origin
 * reaches the app through the dev.qki.browser.hosts system property. Before each test, start()
 * clears the secure-DNS zones and the preloader's cached snapshot and sets a device ANDROID_ID.
 * This means each activity loads its feed fresh from the server. Network results arrive on other
 * threads, so waitFor polls a condition while advancing the main looper until posted work reaches
 * the views and the view model's state. Tests then assert directly on binding views and viewModel
 * fields.
 */
package dev.qki.browser.ui.discover

import android.os.Looper
import android.provider.Settings
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import dev.qki.browser.R
import dev.qki.browser.ui.RewardActivity
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AdBlockManager
import unnamed.DiscoverArticle
import unnamed.Snapshot
import unnamed.DiscoverPreloader
import unnamed.SecureDnsPresets

/** The discover feed from the stand-in backend: the list and its next page, the reader, one account's list, impressions, submitting a URL (and a refused one), a feed that cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class DiscoverActivityTest {
    /**
     * Reassigned when unreachableFeedShowsErrorThatRetries restarts the server, so stop() always
     * shuts down the current instance.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        // Port 0 lets the server choose a free port, which origin() then reports.
        server = StubServer.start(0, Paths.get("stubs/data"))
        // Set before any activity is built, so the first request already targets this server.
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        // Without this reset, a snapshot left by an earlier test would be shown instead of a fresh
        // load.
        DiscoverPreloader.cachedResult = null
        // A non-empty device id lets submissions go through;
        // submitWithoutDeviceIdOpensRewardCentreInvite overwrites it with an empty one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-discover-1")
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so later tests do not keep pointing at a stopped server.
        System.clearProperty("dev.qki.browser.hosts")
    }

    /**
     * Checks first, then sleeps 10 ms of real time for background threads and idles 10 ms of
     * looper time so posted and delayed main-thread work runs; after 60 s, check throws
     * IllegalStateException "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    @Test
    fun feedListsNewestArticlesAndOpensOneInReader() {
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        val list = activity.binding.recyclerArticles
        // Waiting for position 1 ensures at least two rows are laid out; position 0 is the newest
        // article.
        waitFor { list.findViewHolderForAdapterPosition(1) != null } // newest first
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Both parts are needed: readerOpen can be true before the WebView has been asked to load
        // anything.
        waitFor { activity.readerOpen && shadowOf(activity.binding.readerWebview).lastLoadedUrl != null }
        assertEquals("https://mp.weixin.qq.com/s/third", shadowOf(activity.binding.readerWebview).lastLoadedUrl)
        assertEquals("Third article", activity.binding.readerToolbar.title)
        assertEquals(View.GONE, activity.binding.discoverListPanel.visibility)

        // Goes through the dispatcher, so the activity's registered back callback closes the
        // reader instead of finishing the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, activity.binding.discoverListPanel.visibility)
    }

    @Test
    fun unreachableFeedShowsErrorThatRetries() {
        val port = server.origin().substringAfterLast(':').toInt()
        // Stopped before the activity is built, so its first load fails.
        server.stop()
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        waitFor { activity.binding.textError.visibility == View.VISIBLE }
        // An unreachable feed shows the error view, not the empty-list view.
        assertEquals(View.GONE, activity.binding.textEmpty.visibility)

        server = StubServer.start(port, Paths.get("stubs/data"))
        // Tapping the error text triggers a reload, which now succeeds.
        activity.binding.textError.performClick()
        waitFor { activity.binding.recyclerArticles.adapter!!.itemCount > 0 }
        assertEquals(View.GONE, activity.binding.textError.visibility)
    }

    @Test
    fun shownEndOfListAsksForTheNextPage() {
        val vm = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get().viewModel
        waitFor { vm.state.value.items.size == 3 } // discover.json's two pages
        assertEquals(listOf(3L, 2L, 1L), vm.state.value.items.map { (it as DiscoverArticle).id })
        // An empty cursor means no further page is left to request.
        assertEquals("", vm.state.value.nextCursor)
    }

    @Test
    fun accountNameOpensThatAccountsArticles() {
        val feed = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        waitFor { feed.binding.recyclerArticles.findViewHolderForAdapterPosition(0) != null }
        feed.binding.recyclerArticles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.text_account_name)!!.performClick()
        // The intent the account-name tap started is replayed, so the new activity gets that
        // account's extras.
        val account = Robolectric.buildActivity(DiscoverActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        waitFor { account.binding.recyclerArticles.adapter!!.itemCount == 2 }
        assertEquals(listOf(3L, 1L), account.viewModel.state.value.items.map { (it as DiscoverArticle).id })
        assertEquals("Daily News", account.supportActionBar!!.title)
        // In the single-account view, the rewards and submit buttons are hidden.
        assertEquals(View.GONE, account.binding.buttonDiscoverRewards.visibility)
        assertEquals(View.GONE, account.binding.buttonSubmit.visibility)
    }

    @Test
    fun shownArticlesAreReportedOnce() {
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        val vm = activity.viewModel
        // Both sets are read under the reportedKeys lock, the same one the test expects the view
        // model to take; an empty pendingKeys means no report is still in flight.
        waitFor { synchronized(vm.reportedKeys) { vm.reportedKeys.size == 2 && vm.pendingKeys.isEmpty() } }
        // Keys are article ids as strings, and only the two shown rows are reported, not the third
        // article.
        assertEquals(setOf("3", "2"), vm.reportedKeys)
    }

    @Test
    fun rejectedImpressionStaysUnreported() {
        // The seeded snapshot holds one article carrying the token "stale-token", so its
        // impression report is the one the server is expected to refuse.
        DiscoverPreloader.cachedResult = Snapshot(listOf(DiscoverArticle(3, "https://mp.weixin.qq.com/s/third", "Third article",
            null, null, null, null, null, null, null, "stale-token")), "", System.currentTimeMillis(), "3")
        AdBlockManager.executor.submit {}.get() // the app's start-up filter-list fetches are done: the next request is the report
        // The request count is taken before the screen opens, so the wait below expects exactly
        // one new request.
        val before = server.requests.get()
        val vm = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get().viewModel
        waitFor { server.requests.get() == before + 1 && synchronized(vm.reportedKeys) { vm.pendingKeys.isEmpty() } }
        assertEquals(emptySet<String>(), vm.reportedKeys) // reported again when next shown
    }

    /**
     * Types the URL into the submit dialog and confirms it; the EditText is taken as the first
     * child of the AlertDialog's custom frame.
     */
    private fun submit(activity: DiscoverActivity, url: String) {
        activity.binding.buttonSubmit.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(url)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun submittedUrlIsPolledUntilReviewed() {
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        waitFor { activity.binding.recyclerArticles.adapter!!.itemCount > 0 }
        submit(activity, "https://mp.weixin.qq.com/s/first")
        // The loop keeps idling the looper until the expected toast appears, so any polling rounds
        // between submitting and that toast run meanwhile.
        waitFor { ShadowToast.getTextOfLatestToast() == "文章已收录" }
    }

    @Test
    fun refusedSubmissionIsShownOnce() {
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        waitFor { activity.binding.recyclerArticles.adapter!!.itemCount > 0 }
        submit(activity, "not a link")
        waitFor { ShadowToast.getTextOfLatestToast() == "链接无效" }
        // Reloading pushes more states through the screen; the single-toast count below shows the
        // refusal is not toasted again for each of them.
        activity.viewModel.loadArticles(true, false) // later states: loading, then loaded
        // Read right after the call so the test waits on the job this reload started.
        val load = activity.viewModel.loadJob!!
        waitFor { load.isCompleted }
        shadowOf(Looper.getMainLooper()).idle() // the screen shows the last state
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun submitWithoutDeviceIdOpensRewardCentreInvite() {
        // An empty ANDROID_ID makes submitting open the reward centre's invite instead.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "")
        val activity = Robolectric.buildActivity(DiscoverActivity::class.java).setup().get()
        submit(activity, "https://mp.weixin.qq.com/s/new")
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can still take
        // it below.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RewardActivity::class.java.name, next.component!!.className)
        assertEquals(true, next.getBooleanExtra("focus_invite", false))
    }
}
