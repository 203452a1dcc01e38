/*
 * Runs browser startup for a MainActivity. It reads one settings snapshot, creates a TabStore as
 * the session and fills it from persisted tabs loaded on the IO dispatcher, then closes stale
 * age-gate ad tabs and extra Discover article tabs. It then works out a deep link, preferring
 * values stashed on the activity by a newer intent over the launch intent, and decides between the
 * home grid and a tab. Adapters, grid layout, drag support and every toolbar, omnibox and find
 * listener are wired next. Finally it loads the link or tab, refreshes the UI and may schedule an
 * update check.
 */
package unnamed

import android.content.Intent
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.ui.ai.ChatGptActivity
import dev.qki.browser.ui.discover.DiscoverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * After withContext(Dispatchers.IO) returns, execution resumes on the caller's dispatcher, so all
 * the view and listener work below runs where this coroutine was launched.
 */
suspend fun startupCoroutine(activity: MainActivity, fromShortcut: Boolean) {
    // first() takes only the current settings value, so later settings emissions are not applied
    // by this function.
    activity.defaultSiteSettings = activity.settingsRepo.settingsFlow.first()
    activity.buildBrowserMenu()

    val webDebugging = activity.defaultSiteSettings.webContentsDebuggingEnabled
    try {
        // Catching RuntimeException means a failure here is only logged and startup goes on.
        WebView.setWebContentsDebuggingEnabled(webDebugging)
    } catch (e: RuntimeException) {
        Log.w("WebViewConfigurator", "setWebContentsDebuggingEnabled($webDebugging) failed (WebView data dir lock?)", e)
    }

    val searchEngine = activity.defaultSiteSettings.searchEngine
    val store = TabStore(searchEngine = searchEngine)
    activity.session = store

    // Load persisted tabs off the main thread, then apply them here.
    val plan = withContext(Dispatchers.IO) { loadRestoredTabs(activity) }
    // The loaded plan splits into the tab list and the saved selected index.
    val (restoredTabs, restoredSel) = plan
    val restoredSession = activity.session
    if (restoredTabs.isEmpty()) {
        // With nothing restored, the session starts with a single home tab, added under the
        // session lock.
        synchronized(restoredSession.lock) { restoredSession.addHomeTab() }
    } else {
        synchronized(restoredSession.lock) {
            restoredSession.tabs.clear()
            restoredSession.tabs.addAll(restoredTabs)
            if (restoredSession.tabs.isEmpty()) restoredSession.addHomeTab()
            else restoredSession.selectedIndex = restoredSel.coerceIn(0, restoredSession.tabs.size - 1)
        }
    }

    // Set only after the session holds at least one tab.
    activity.hasSession = true

    // Rebuild the tracked tab ids and close the stale ones, keeping the current tab.
    val tabs = activity.session.tabList()
    val adUrl = ageGateAdUrl(activity)
    val currentId = activity.session.currentTab().id
    // The ids are rebuilt from scratch under TrackedTabs.lock, and staleIds is computed inside the
    // same lock so it sees exactly this rebuilt set.
    val staleIds = synchronized(TrackedTabs.lock) {
        TrackedTabs.ids.clear()
        for (tab in tabs) {
            // A tab is tracked if it is flagged as an age-gate ad or its URL matches the ad URL;
            // every other tab is skipped.
            if (!tab.isAgeGateAd && !AgeGateAdSite.matches(tab.url, adUrl)) continue
            TrackedTabs.ids.add(tab.id)
        }
        TrackedTabs.staleIds(currentId)
    }
    if (staleIds.isNotEmpty()) {
        // closeTabs returns the ids it actually closed, and only those are released.
        TrackedTabs.release(activity.session.closeTabs(staleIds))
        activity.onTabsRemoved()
    }

    // Keep a single Discover article tab: the current one if it is one, else the first.
    val discoverTabs = activity.session.tabList().filter { it.isDiscoverArticle }
    if (discoverTabs.size > 1) {
        val currentTabId = activity.session.currentTab().id
        // Example: Discover tabs 4, 9 and 12 with tab 9 current keep 9 and close 4 and 12; if the
        // current tab is not a Discover tab, tab 4 is kept.
        val keep = discoverTabs.firstOrNull { it.id == currentTabId } ?: discoverTabs.first()
        val duplicateIds = discoverTabs.filter { it.id != keep.id }.map { it.id }
        val closedIds = activity.session.closeTabs(duplicateIds)
        if (closedIds.isNotEmpty()) {
            TrackedTabs.release(closedIds)
            for (id in closedIds) activity.webViewsByTab.remove(id)
            activity.onTabsRemoved()
        }
    }

    val pendingUrl = activity.pendingUrl
    // Cleared right away so a stashed URL is used only once.
    if (pendingUrl != null) activity.pendingUrl = null
    val popup = activity.pendingShare
    val bg = activity.navigationPending
    val priv = activity.isRestored
    val full = activity.fullscreenRequested
    // All four hand-off flags are reset even when no pending URL exists, so stale flags never
    // reach a later startup.
    activity.pendingShare = false; activity.navigationPending = false; activity.isRestored = false; activity.fullscreenRequested = false
    // Hand-offs from a new intent win; otherwise read the launch intent.
    val intentUrl = MainActivity.extractUrlFromIntent(activity.intent)
    val deepLinkUrl = pendingUrl ?: intentUrl
    // When a pending URL exists, this flag and the three below come from the stashed values;
    // otherwise each is read from the launch intent.
    val isShare = if (pendingUrl != null) popup else activity.intent.action == Intent.ACTION_SEND
    val openInNewTab = if (pendingUrl != null) bg else activity.isOpenInNewTabIntent(activity.intent)
    val isAgeGateAd = if (pendingUrl != null) priv else activity.isAgeGateAdIntent(activity.intent)
    val isDiscoverArticle = if (pendingUrl != null) full else activity.isDiscoverArticleIntent(activity.intent)

    // If the selected tab is an internal page, select the nearest real tab:
    // first searching back from the selection, then taking the last one.
    if (deepLinkUrl == null && !fromShortcut) {
        if (activity.session.currentTab().url.isInternalUrl()) {
            val selected = synchronized(activity.session.lock) { activity.session.selectedIndex }
            // Example: tabs [a.com, internal, internal] with index 2 selected search 2, 1, 0 and
            // select 0. If every tab is internal, both searches give null and the selection stays.
            val nonNewtabIdx = (selected downTo 0)
                .firstOrNull { !activity.session.tabList()[it].url.isInternalUrl() }
                ?: (0 until activity.session.tabList().size)
                    .lastOrNull { !activity.session.tabList()[it].url.isInternalUrl() }
            if (nonNewtabIdx != null) activity.session.selectTab(nonNewtabIdx)
        }
    }
    val hasTabs = activity.session.tabList().any { !it.url.isInternalUrl() }
    // Home is shown only with no deep link and either a shortcut launch or no tab holding a
    // non-internal URL.
    activity.showingHome = deepLinkUrl == null && (fromShortcut || !hasTabs)

    val shortcutAdapter = HomeShortcutAdapter(
        activity,
        activity,
        { activity.startActivity(Intent(activity, dev.qki.browser.ui.HistoryActivity::class.java)) },
        { activity.startActivity(Intent(activity, ChatGptActivity::class.java)) },
        { activity.startActivity(Intent(activity, dev.qki.browser.ui.AdblockListsActivity::class.java)) },
        { activity.startActivity(Intent(activity, dev.qki.browser.ui.RewardActivity::class.java)) },
        { activity.startActivity(Intent(activity, DiscoverActivity::class.java)) },
    )
    activity.dataSource = shortcutAdapter
    val tabGrid = activity.binding.tabGrid
    val layoutManager = GridLayoutManager(activity, activity.gridSpanCount())
    layoutManager.spanSizeLookup = GridSpanSizeLookup(activity, layoutManager)
    tabGrid.layoutManager = layoutManager
    activity.binding.tabGrid.adapter = shortcutAdapter
    // The same helper is attached to the grid and used by onStartDrag below, so drags started from
    // adapter items go through it.
    val touchHelper = ItemTouchHelper(ItemTouchCallback(activity, 1))
    touchHelper.attachToRecyclerView(activity.binding.tabGrid)
    shortcutAdapter.onStartDrag = { touchHelper.startDrag(it) }

    // Buttons -- long-press menus
    activity.binding.backButton.setOnClickListener({ if (activity.webView?.canGoBack() == true) activity.webView?.goBack() })
    activity.binding.backButton.setOnLongClickListener({ activity.showBackHistory(); true })
    activity.binding.forwardButton.setOnClickListener({ if (activity.webView?.canGoForward() == true) activity.webView?.goForward() })
    activity.binding.forwardButton.setOnLongClickListener({ activity.showForwardHistory(); true })
    activity.binding.reloadButton.setOnClickListener({ if (activity.webView != null) activity.webView?.reload() })
    activity.binding.reloadButton.setOnLongClickListener({ activity.showReloadMenu(); true })
    activity.binding.homeButton.setOnClickListener({ activity.goHome() })
    activity.binding.homeButton.setOnLongClickListener({ activity.showHomeMenu(); true })
    activity.binding.menuButton.setOnClickListener({ anchor -> activity.showMenu() })
    activity.binding.menuButton.setOnLongClickListener({ anchor -> activity.showTabSwitcherSheet(); true })
    // Omnibox: focus, typing and submit on editor action.
    val omniboxInput = activity.binding.omniboxInput
    omniboxInput.setOnFocusChangeListener({ v, hasFocus -> activity.onOmniboxFocusChanged(omniboxInput, hasFocus) })
    omniboxInput.addTextChangedListener(OmniboxTextWatcher(omniboxInput, activity))
    // The listener returns the result of onOmniboxActionDone, which decides whether the editor
    // action is consumed.
    omniboxInput.setOnEditorActionListener({ v, actionId, event ->
        activity.onOmniboxActionDone(omniboxInput)
    })
    activity.binding.clearButton.setOnClickListener({ activity.clearRecentHistory() })
    // Gaining focus expands and anchors the omnibox; losing focus leaves both as they are.
    activity.binding.searchInput.setOnFocusChangeListener({ v, hasFocus ->
        if (hasFocus) { activity.binding.omnibox.expanded = true; activity.omniboxAnchored = true }
    })
    activity.binding.searchInput.addTextChangedListener(InputTextWatcher(activity, 0))
    activity.binding.searchInput.setOnEditorActionListener({ v, actionId, event ->
        activity.onSearchInputAction(actionId)
    })
    val gestureDetector = GestureDetector(activity, GestureHandler(activity, 1))
    // Touches on the gesture area feed the swipe detector.
    activity.binding.gestureArea.setOnTouchListener({ v, event -> gestureDetector.onTouchEvent(event) })
    activity.binding.gestureArea.setOnClickListener({ activity.hideMenu() })
    // One listener instance serves both new-tab buttons.
    val newTabClick = View.OnClickListener { activity.newTab(showInput = true) }
    activity.binding.newTabButton.setOnClickListener(newTabClick)
    activity.binding.newTabFab.setOnClickListener(newTabClick)
    activity.updateSearchEngine()
    activity.binding.bookmarkButton.setOnClickListener({ activity.tapCurrentTabBookmark() })
    activity.binding.shareButton.setOnClickListener({ activity.shareCurrentUrl() })
    activity.binding.closeTabButton.setOnClickListener({ activity.closeTabFromNav() })
    activity.binding.clearHistoryButton.setOnClickListener({ activity.clearBrowsingHistory() })
    activity.binding.downloadsButton.setOnClickListener({ activity.openDownloads() })
    activity.binding.findInput.addTextChangedListener(InputTextWatcher(activity, 1))
    // Every editor action is consumed and runs findInPage(1).
    activity.binding.findInput.setOnEditorActionListener({ v, actionId, event ->
        activity.findInPage(1); true
    })

    // One adapter shared by the history and suggestion lists.
    val historyStore = BrowserListAdapter(OmniboxCallback { activity.hideMenu(); activity.newTab(it) })
    activity.historyStore = historyStore
    val sessionEngine = activity.session.searchEngine
    // The identity check refreshes the adapter only when a different engine object is set.
    if (historyStore.extra !== sessionEngine) { historyStore.extra = sessionEngine; historyStore.refresh() }
    Checks.applyDefaults(activity.binding.recentList)
    activity.binding.recentList.adapter = historyStore
    Checks.applyDefaults(activity.binding.suggestionList)
    // The recent and suggestion lists share one adapter instance, so a refresh shows in both.
    activity.binding.suggestionList.adapter = historyStore

    // Load the deep link, else show the current tab's webview, else stay home.
    if (deepLinkUrl != null) activity.loadUrlInput(deepLinkUrl, isShare, openInNewTab, isAgeGateAd, isDiscoverArticle)
    else if (!activity.showingHome) { val tabView = activity.createTabWebView(activity.session.currentTab(), true); activity.showWebView(tabView) }
    else activity.updateOmniboxText()

    activity.updateToolbarVisibility()
    activity.refreshUi()
    activity.loadPendingSession()
    activity.intent
    activity.intent
    activity.intent

    // On a shortcut launch, a deferred activity always schedules an update, while a non-deferred
    // one schedules only for the shortcut search action. scheduleUpdate can therefore run twice in
    // one startup, here and again at the end.
    if (fromShortcut) {
        if (!activity.deferred) {
            if (activity.intent?.action == "dev.qki.browser.action.SHORTCUT_SEARCH") activity.scheduleUpdate()
        } else {
            activity.scheduleUpdate()
        }
    }

    // Update prompt: needs either a JSON feed URL or a valid GitHub repo.
    if (UpdateChecker.getUpdateJsonUrl(activity).isEmpty()) {
        val repo = activity.getString(R.string.update_github_repo).trim()
        if (repo.isEmpty() || !UpdateChecker.isGithubRepo(repo)) return
    }
    activity.scheduleUpdate()
}
