/*
 * Robolectric tests that start MainActivity, open a page and drive its WebViewClient and menus
 * directly. Initialization and settings changes finish asynchronously, so each test polls with
 * short real sleeps while idling the paused main looper. AdBlockManager is process-wide state, so
 * the tests load their own rules and set the filter themselves. The first test covers rule
 * blocking, exceptions, element hiding, the excepted-site set and the menu switch. The others save
 * the site-settings sheet and check the open page, a new tab and a new window on the same host.
 */
package dev.qki.browser

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.Button
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdBlockManager
import unnamed.FilterConfig
import unnamed.SpeedBlockStats

/** The tab's WebViewClient asks the ad blocker about each request of the page and hides ads by CSS; the menu switches blocking off; the site-settings sheet trusts a host and its switches reach new tabs and windows of the host. */
@RunWith(RobolectricTestRunner::class)
class MainActivityAdBlockTest {

    /**
     * A stub subresource GET with the given URL: not main frame, no redirect, gesture or headers,
     * which is enough to drive shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun tabBlocksListedRequestsUnlessExceptedWhitelistedOrOff() {
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main looper only runs posted work when idled, so the loop alternates a real sleep
        // for background threads with advancing the looper, until the activity is initialized or
        // 60 s pass.
        val initDeadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < initDeadline) {
            if (activity.isInitialized) break
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(10))
        }
        // Blocks until a no-op task on the ad-block executor has run; it serves as a barrier, so
        // start-up work queued ahead of it is done before the test loads its own rules.
        AdBlockManager.executor.submit {}.get()
        // Standard filter syntax: the first rule blocks the ads.example.com host, the @@ rule
        // excepts its /ok/ path, and the ## rule hides .promo elements on example.org pages.
        AdBlockManager.loadRules("||ads.example.com^\n@@||ads.example.com/ok/\nexample.org##.promo\n", "test")
        AdBlockManager.setFilter(FilterConfig(true, emptySet()))
        activity.onSearchSubmit("https://news.example.org/today")
        val page = activity.currentWebView()!!
        val client = shadowOf(page).webViewClient
        SpeedBlockStats.init(activity)
        // The count is read as a baseline, since start-up or earlier tests may already have added
        // blocks.
        val before = SpeedBlockStats.getBlockedCount()

        // A blocked request gets a substitute response instead of null, which would let the load
        // go ahead.
        val blocked = client.shouldInterceptRequest(page, request("https://ads.example.com/banner.js"))!!
        // An empty body: the first read returns -1 at once.
        assertEquals(-1, blocked.data.read())
        assertEquals(before + 1, SpeedBlockStats.getBlockedCount())
        // The exception rule wins over the host block, and an unlisted host is not intercepted at
        // all.
        assertNull(client.shouldInterceptRequest(page, request("https://ads.example.com/ok/lib.js")))
        assertNull(client.shouldInterceptRequest(page, request("https://cdn.example.net/lib.js")))
        // Element hiding is injected as JavaScript once the page finishes, so the last evaluated
        // script carries the CSS.
        client.onPageFinished(page, "https://news.example.org/today")
        val css = shadowOf(page).lastEvaluatedJavascript
        // ".ad_img,.advert" is not in the loaded rules, so the injected CSS also draws selectors
        // from elsewhere.
        assertTrue(css, css.contains(".promo{display:none!important}") && css.contains(".ad_img,.advert"))

        // Adding example.org to the set lets the same ad through, because the page host
        // news.example.org falls under that domain.
        AdBlockManager.setFilter(FilterConfig(true, setOf("example.org")))
        assertNull(client.shouldInterceptRequest(page, request("https://ads.example.com/banner.js")))
        AdBlockManager.setFilter(FilterConfig(true, emptySet()))
        // The menu's ad-block item switches blocking off for every site.
        allViews(activity.binding.menuPanel).filterIsInstance<Button>().first { it.text == "adblock" }.performClick()
        // The menu switch takes effect asynchronously, so the test polls until the ad request
        // passes or 60 s elapse.
        val offDeadline = System.currentTimeMillis() + 60_000
        while (client.shouldInterceptRequest(page, request("https://ads.example.com/banner.js")) != null && System.currentTimeMillis() < offDeadline) {
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(10))
        }
        assertNull(client.shouldInterceptRequest(page, request("https://ads.example.com/banner.js")))
        // Restores the shared filter so later tests in the same process start with blocking on and
        // no excepted sites.
        AdBlockManager.setFilter(FilterConfig(true, emptySet()))
    }

    @Test
    fun siteSettingsSheetAppliesTheHostsSwitchesAndTrust() {
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Asserts the condition once more after the loop, so a timeout fails the test instead of
        // passing silently.
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(10); looper.idleFor(Duration.ofMillis(10)) }
            assertTrue(condition())
        }
        waitFor { activity.isInitialized }
        activity.onSearchSubmit("https://news.example.org/today")
        val page = activity.currentWebView()!!
        allViews(activity.binding.menuPanel).filterIsInstance<Button>().first { it.text == "site settings" }.performClick()
        val sheet = ShadowDialog.getLatestDialog() as AlertDialog
        // The sheet's switches and zoom bar are set directly, then the positive button saves them
        // for the current host.
        sheet.findViewById<CompoundButton>(R.id.site_javascript)!!.isChecked = false
        sheet.findViewById<CompoundButton>(R.id.site_trusted)!!.isChecked = true
        sheet.findViewById<SeekBar>(R.id.site_text_zoom)!!.progress = 150
        sheet.getButton(AlertDialog.BUTTON_POSITIVE)!!.performClick()
        // Saving is asynchronous. The wait shows both that the open page got the new zoom and that
        // the trusted switch put the host into the default ad-block whitelist.
        waitFor { page.settings.textZoom == 150 && "news.example.org" in activity.defaultSiteSettings.adBlockSiteWhitelist }
        assertEquals(false, page.settings.javaScriptEnabled)
    }

    @Test
    fun siteSettingsReachNewTabsAndWindowsOfTheHost() {
        val looper = shadowOf(Looper.getMainLooper())
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(10); looper.idleFor(Duration.ofMillis(10)) }
            assertTrue(condition())
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.isInitialized }
        AdBlockManager.executor.submit {}.get()
        AdBlockManager.loadRules("||ads.example.com^\n", "test")
        AdBlockManager.setFilter(FilterConfig(true, emptySet()))
        activity.onSearchSubmit("https://forum.example.net/today")
        val page = activity.currentWebView()!!
        // Before saving, the host's pages still block the ad, so the null check later shows that
        // the saved switch took effect.
        assertNotNull(shadowOf(page).webViewClient.shouldInterceptRequest(page, request("https://ads.example.com/banner.js")))
        allViews(activity.binding.menuPanel).filterIsInstance<Button>().first { it.text == "site settings" }.performClick()
        val sheet = ShadowDialog.getLatestDialog() as AlertDialog
        sheet.findViewById<CompoundButton>(R.id.site_adblock)!!.isChecked = false
        sheet.findViewById<CompoundButton>(R.id.site_javascript)!!.isChecked = false
        // The popups switch is checked below as javaScriptCanOpenWindowsAutomatically.
        sheet.findViewById<CompoundButton>(R.id.site_popups)!!.isChecked = true
        sheet.findViewById<SeekBar>(R.id.site_text_zoom)!!.progress = 150
        sheet.getButton(AlertDialog.BUTTON_POSITIVE)!!.performClick()
        waitFor { page.settings.textZoom == 150 }
        // A new tab (its web view is made for the URL typed into it) and a new window on the host get what was saved.
        activity.newTab()
        activity.onSearchSubmit("https://forum.example.net/later")
        // A second MainActivity instance plays the part of a new window on the same host.
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { window.isInitialized }
        window.onSearchSubmit("https://forum.example.net/other")
        for (view in listOf(activity.currentWebView()!!, window.currentWebView()!!)) {
            // Each view must be a new WebView, so its settings come from what was saved for the
            // host and not from the page the sheet configured.
            assertTrue(view !== page)
            assertEquals(false, view.settings.javaScriptEnabled)
            assertEquals(true, view.settings.javaScriptCanOpenWindowsAutomatically)
            assertEquals(150, view.settings.textZoom)
            // Null means the request is not intercepted, i.e. ad blocking is off for this host.
            assertNull(shadowOf(view).webViewClient.shouldInterceptRequest(view, request("https://ads.example.com/banner.js")))
        }
    }

    /**
     * Depth-first pre-order list of the view and all its descendants, so buttons nested at any
     * depth in the menu panel are found.
     */
    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
