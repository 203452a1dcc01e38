package dev.qki.browser

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dev.qki.browser.data.BookmarkEntity
import dev.qki.browser.ui.AdblockListsActivity
import dev.qki.browser.ui.BookmarksActivity
import dev.qki.browser.ui.CustomizeMenuActivity
import dev.qki.browser.ui.DownloadsActivity
import dev.qki.browser.ui.EditHomeSiteActivity
import dev.qki.browser.ui.FeedbackActivity
import dev.qki.browser.ui.HistoryActivity
import dev.qki.browser.ui.MoreSitesActivity
import dev.qki.browser.ui.QrScanActivity
import dev.qki.browser.ui.PullToSearchScrollView
import dev.qki.browser.ui.SettingsActivity
import dev.qki.browser.ui.ai.ChatGptActivity
import dev.qki.browser.ui.discover.DiscoverActivity
import dev.qki.browser.ui.music.MusicActivity
import dev.qki.browser.ui.novel.NovelActivity
import unnamed.ActivityCallbacks
import unnamed.ActivityHolder
import unnamed.AdBlockManager
import unnamed.AdblockListUpdateTask
import unnamed.CacheHelper
import unnamed.ReceiverFunctionAdapter
import dev.qki.browser.web.AgeGateJsBridge
import unnamed.ActivityMainBinding
import unnamed.BrowserActionCoroutine
import unnamed.BrowserListAdapter
import unnamed.BrowserSettings
import unnamed.BrowserTab
import unnamed.BrowserWebView
import unnamed.CallbackDispatcher2
import unnamed.ContextHolder
import unnamed.DataRepository
import unnamed.DispatchRunnable3
import unnamed.DownloadCoordinator
import unnamed.FaviconSource
import unnamed.FindResultListener
import unnamed.FullscreenVideoOverlay
import unnamed.HomeShortcut
import unnamed.HomeShortcutAdapter
import unnamed.IconFetcher
import unnamed.ItemMenuHandler
import unnamed.MainActivityLink
import unnamed.MainActivityTask
import unnamed.MainMenuActionHandler
import unnamed.MenuAction
import unnamed.OmniboxHistoryStore
import unnamed.OmniboxTextWatcher
import unnamed.PageValueCallback
import unnamed.PermissionHelper
import unnamed.PermissionRequest
import unnamed.PinShortcutJob
import unnamed.PopupMenuClickListener
import unnamed.ReceiverUnregisterHolder
import unnamed.RewardProgress
import unnamed.SaveVisitSuspendLambda
import unnamed.SettingsRepository
import unnamed.SecureDnsPresets
import unnamed.ShortcutManager2
import unnamed.SiteEntry
import unnamed.SiteSettingsStore
import unnamed.SiteSettingsUpdate
import unnamed.TabStore
import unnamed.UpdateChecker
import unnamed.cacheLoadContinuation
import unnamed.UrlResolver
import unnamed.VideoCallback
import unnamed.ActionRunnable2
import unnamed.TaskRunner2
import unnamed.applySettingsCoroutine
import unnamed.applySiteSettings
import unnamed.isInternalUrl
import unnamed.saveTabs
import unnamed.startupCoroutine

/** The browser window: tabs shown in WebViews, the omnibox and the home page. */
class MainActivity : ContextHolder(), MainMenuActionHandler, FaviconSource, ItemMenuHandler {
    lateinit var binding: ActivityMainBinding
    lateinit var settingsRepo: SettingsRepository
    lateinit var dataRepo: DataRepository
    lateinit var defaultSiteSettings: BrowserSettings
    lateinit var session: TabStore
    @JvmField var hasSession = false
    @JvmField var isInitialized = false
    @JvmField var webView: WebView? = null
    @JvmField val webViewsByTab: MutableMap<String, WebView> = LinkedHashMap()
    @JvmField val closedTabIds: MutableSet<String> = LinkedHashSet()
    @JvmField val pendingPermissions: MutableCollection<String> = LinkedHashSet()

    // Hand-off of a URL that arrives before the start-up has restored the tabs.
    @JvmField var pendingUrl: String? = null
    @JvmField var pendingUrlLoaded = false
    @JvmField var pendingShare = false
    @JvmField var navigationPending = false
    @JvmField var isRestored = false
    @JvmField var fullscreenRequested = false
    @JvmField var deferred = false

    @JvmField var showingHome = true
    @JvmField var altViewShown = false
    @JvmField var pageLoading = false
    @JvmField var isForeground = false
    @JvmField var isFindActive = false
    @JvmField var desktopMode = false
    @JvmField var hasSavedState = false
    @JvmField var lastActiveTime = 0L
    @JvmField var dialogShowing = false
    @JvmField var domainListSnackBar: Snackbar? = null
    @JvmField var backgroundTask: Snackbar? = null
    @JvmField var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    // Results of the page's file chooser (kind 0), of screens that hand back a URL to open (kind 1) and of permission prompts (kind 2).
    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityCallbacks(this, 0).onActivityResult(it) }
    private val openUrlLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityCallbacks(this, 1).onActivityResult(it) }
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ActivityCallbacks(this, 2).onActivityResult(it) }
    @JvmField var permissionHelper: PermissionHelper? = PermissionHelper(this) { permissionLauncher.launch(it) }
    @JvmField var customView: View? = null
    @JvmField var videoOverlay: FullscreenVideoOverlay? = null
    @JvmField var customViewCallback: WebChromeClient.CustomViewCallback? = null
    @JvmField var videoPopup: PopupWindow? = null
    private val suggestionLoader by lazy { OmniboxTextWatcher(binding.omniboxInput, this) }

    // Omnibox state read by the suggestion loader.
    @JvmField var omniboxAnchored = false
    @JvmField var keepSuggestionsOpen = false
    @JvmField var overlayMode = true
    @JvmField var showSuggestionList = false
    @JvmField var dataSource: HomeShortcutAdapter? = null

    /** Window state the page jobs update: the pages visited since the window opened. */
    data class UiState(val visitCount: Int = 0)

    val uiState = MutableStateFlow(UiState())
    lateinit var historyStore: BrowserListAdapter
    // The suggestion list shares the one adapter the start-up makes for the recent list.
    val suggestionAdapter: BrowserListAdapter? get() = if (::historyStore.isInitialized) historyStore else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceCount++
        hasSavedState = savedInstanceState != null
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.swipeRefresh.setOnRefreshListener(ActivityCallbacks(this, 0))
        (binding.homePage as PullToSearchScrollView).onPullToSearch = { showUrlEditor() }
        DownloadCoordinator.activityHolder = ActivityHolder(this)
        MainActivityLink.activityRef = WeakReference(this)
        settingsRepo = (application as BrowserApp).settingsRepository
        dataRepo = DataRepository(applicationContext)
        val fromShortcut = intent?.action == ACTION_SHORTCUT_SEARCH
        lifecycleScope.launch {
            startupCoroutine(this@MainActivity, fromShortcut)
            isInitialized = true
            launch(block = BrowserActionCoroutine(this@MainActivity, null, 3) as suspend CoroutineScope.() -> Unit)
        }
        // An invite kept from an invite link is bound to this install once the app starts.
        lifecycleScope.launch { CacheHelper.INVITE.bindInvite(this@MainActivity, settingsRepo) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val url = extractUrlFromIntent(intent) ?: return
        val share = intent.action == Intent.ACTION_SEND
        if (hasSession) {
            loadUrlInput(url, share, isOpenInNewTabIntent(intent), isAgeGateAdIntent(intent), isDiscoverArticleIntent(intent))
        } else {
            pendingUrl = url
            pendingShare = share
            navigationPending = isOpenInNewTabIntent(intent)
            isRestored = isAgeGateAdIntent(intent)
            fullscreenRequested = isDiscoverArticleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        refreshFilterLists(false)
        // The backend's zone list is asked again (at most every 15 minutes) and handed to the window.
        lifecycleScope.launch(Dispatchers.IO) { AdblockListUpdateTask().refreshSecureDnsZones(this@MainActivity) }
        DownloadCoordinator.activityHolder = ActivityHolder(this)
        if (MainActivityLink.articleOpenedPending) {
            MainActivityLink.articleOpenedPending = false
            onDiscoverArticleOpened()
        }
        // Settings changed on the settings screen reach the open tabs when the window comes back.
        if (hasSession) lifecycleScope.launch { MainActivityTask(7, this@MainActivity).invoke(this) }
        // The menu follows the layout saved on the customize-menu screen.
        if (hasSession) buildBrowserMenu()
        // Sites added to home on another screen (more sites, edit site) show when the window comes back, read as the start does.
        if (isInitialized) loadPendingSession()
        companionCard.updateVisibility()
        companionCard.startObserving(true)
        // The home discover tile is marked again when a new feed page has arrived.
        if (hasSession) lifecycleScope.launch(block = BrowserActionCoroutine(this, null, 3) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        // Another window may have taken the holder since; only this window's own one is cleared.
        if (DownloadCoordinator.activityHolder?.activity === this) DownloadCoordinator.activityHolder = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
        if (hasSession) saveSession()
        companionCard.startObserving(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val tiles = dataSource
        when {
            tiles != null && tiles.editing -> { tiles.editing = false; tiles.notifyDataSetChanged() }
            customView != null -> hideCustomView()
            isFindActive -> hideFindInPage()
            binding.suggestionPanel.visibility == View.VISIBLE -> binding.omniboxInput.clearFocus()
            binding.menuPanel.visibility == View.VISIBLE -> hideMenu()
            !showingHome && webView?.canGoBack() == true -> webView?.goBack()
            !showingHome -> goHome()
            else -> super.onBackPressed()
        }
    }

    fun isOpenInNewTabIntent(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_NEW_TAB, false)

    fun isAgeGateAdIntent(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_AGE_GATE_AD, false)

    fun isDiscoverArticleIntent(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_DISCOVER_ARTICLE, false)

    fun isSessionActive(): Boolean = hasSession && !isFinishing && !isDestroyed

    // ── Tabs and web views ──

    fun currentWebView(): WebView? = if (hasSession) webViewsByTab[session.currentTab().id] else null

    /** The tab's web view, made on first use; [activate] makes it the shown one. */
    @SuppressLint("SetJavaScriptEnabled")
    fun createTabWebView(tab: BrowserTab, activate: Boolean): WebView {
        val view = webViewsByTab.getOrPut(tab.id) {
            BrowserWebView(this).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The stored page settings (with the host's overrides) reach each new tab, not only changed ones.
                this.applySiteSettings(siteSettingsFor(tab.url))
                settings.javaScriptCanOpenWindowsAutomatically = SiteSettingsStore.getSettingsFor(this@MainActivity, Uri.parse(tab.url).host)?.popupsEnabled == true
                webViewClient = TabClient(tab)
                webChromeClient = TabChromeClient(tab)
                setFindListener(FindResultListener(this@MainActivity))
                // A touch on the page counts as the user's gesture that lets the page start a download.
                setOnTouchListener { _, event -> CallbackDispatcher2(tab, 15).invoke(event); false }
                // The page's age-gate script asks through this bridge to open the configured ad page (TaskDispatcher kind 14).
                addJavascriptInterface(AgeGateJsBridge(tab.id, ReceiverFunctionAdapter(2, this@MainActivity, MainActivity::class.java, "onAgeGateOpen",
                    "onAgeGateOpen(Ljava/lang/String;Ljava/lang/String;)V", 0, 3) as (String, String) -> Unit), AgeGateJsBridge.NAME)
                setOnLongClickListener { showLinkMenu(this) }
                setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                    val referer = tab.url.takeIf { it.startsWith("http://", true) || it.startsWith("https://", true) }
                    DownloadCoordinator.startDownload(this@MainActivity, url, contentDisposition, mimeType, userAgent, referer,
                        userInitiated = false, suggestExplicitChoice = true, contentLength = contentLength)
                }
                if (!tab.url.isInternalUrl()) loadUrl(tab.url)
            }
        }
        if (activate) webView = view
        return view
    }

    /** Long-press on a link or an image of the page: a menu of what can be done with it (PopupActionListener). */
    fun showLinkMenu(view: WebView): Boolean {
        val hit = view.hitTestResult
        val target = hit.extra ?: return false
        val image = hit.type == WebView.HitTestResult.IMAGE_TYPE || hit.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        if (!image && hit.type != WebView.HitTestResult.SRC_ANCHOR_TYPE) return false
        val menu = layoutInflater.inflate(R.layout.popup_page_link_menu, null, false)
        val popup = PopupWindow(menu, -2, -2, true)
        val items = mapOf(R.id.link_menu_open to 0, R.id.link_menu_background to 1, R.id.link_menu_copy to 2, R.id.link_menu_share to 3,
            R.id.link_menu_save_image to 5, R.id.link_menu_share_image to 6)
        for ((id, action) in items) {
            val item = menu.findViewById<View>(id)!!
            item.visibility = if ((action >= 5) == image) View.VISIBLE else View.GONE
            item.setOnClickListener(unnamed.PopupActionListener(ActivityHolder(this), target, popup, action))
        }
        popup.showAtLocation(view, android.view.Gravity.CENTER, 0, 0)
        return true
    }

    fun showWebView(view: WebView) {
        webView = view
        showingHome = false
        (view.parent as? ViewGroup)?.removeView(view)
        binding.pageContainer.removeAllViews()
        binding.pageContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        updateToolbarVisibility()
        refreshUi()
    }

    fun loadUrl(url: String) {
        val tab = session.currentTab()
        val made = webViewsByTab[tab.id]
        // The URL is set first, so a web view made here gets the settings of the new URL's host (and loads it itself).
        tab.url = url
        val view = createTabWebView(tab, true)
        made?.loadUrl(url)
        showWebView(view)
        saveSession()
    }

    /** Opens text from the omnibox or an intent: a URL as it is, other words with the search engine. */
    fun loadUrlInput(url: String, isShare: Boolean, openInNewTab: Boolean, isAgeGateAd: Boolean, isDiscoverArticle: Boolean) {
        val resolved = UrlResolver.resolve(url, session.searchEngine)
        if (isShare || openInNewTab || isAgeGateAd || isDiscoverArticle) {
            val tab = session.openTab(resolved)
            tab.isAgeGateAd = isAgeGateAd
            tab.isDiscoverArticle = isDiscoverArticle
            showWebView(createTabWebView(tab, true))
            saveSession()
        } else {
            loadUrl(resolved)
        }
    }

    fun newTab(url: String? = null, showInput: Boolean = false) {
        hideMenu()
        if (url == null) {
            session.addHomeTab()
            goHome()
            if (showInput) binding.omniboxInput.requestFocus()
        } else {
            showWebView(createTabWebView(session.openTab(UrlResolver.resolve(url, session.searchEngine)), true))
        }
        saveSession()
    }

    /** Opens the age-gate ad page in a new tab flagged as such and reports the visit for a reward. */
    fun openNewTab(url: String) {
        loadUrlInput(url, false, true, true, false)
        lifecycleScope.launch { AdblockListUpdateTask().reportAgeGateReward(this@MainActivity, url) }
    }

    /** Opens the page in a new tab behind the current one. */
    fun openUrlInBackground(url: String) {
        val current = session.currentTab()
        val tab = session.openTab(url)
        synchronized(session.lock) { session.selectedIndex = session.tabs.indexOf(current) }
        createTabWebView(tab, false)
        updateTabCount()
        saveSession()
    }

    fun closeTabFromNav() {
        hideMenu()
        val id = session.currentTab().id
        session.removeTab(id)
        webViewsByTab.remove(id)?.destroy()
        closedTabIds.add(id)
        onTabsRemoved()
    }

    fun onTabsRemoved() {
        for (id in webViewsByTab.keys.toList()) {
            if (session.findTab(id) == null) webViewsByTab.remove(id)?.destroy()
        }
        val tab = session.currentTab()
        if (tab.url.isInternalUrl()) goHome() else showWebView(createTabWebView(tab, true))
        saveSession()
    }

    fun goHome() {
        hideMenu()
        showingHome = true
        webView = null
        binding.pageContainer.removeAllViews()
        updateOmniboxText()
        updateToolbarVisibility()
        refreshUi()
    }

    fun saveSession() {
        if (!hasSession) return
        val tabs = session.tabList()
        val selected = synchronized(session.lock) { session.selectedIndex }
        val context = applicationContext
        (application as BrowserApp).appScope.launch(Dispatchers.IO) { saveTabs(context, tabs, selected) }
    }

    /** Loads a URL handed over before the tabs were ready, else refreshes the home shortcuts. */
    fun loadPendingSession() {
        val url = pendingUrl
        if (url != null) {
            pendingUrl = null
            pendingUrlLoaded = true
            loadUrl(UrlResolver.resolve(url, session.searchEngine))
            return
        }
        // A list another screen saved a moment ago is written before the file is read.
        lifecycleScope.launch { showShortcuts(withContext(Dispatchers.IO) { ShortcutManager2.refreshShortcuts(this@MainActivity).orEmpty() }) }
    }

    fun tabTitle(tab: BrowserTab, url: String): CharSequence {
        val title = tab.title
        return if (title.isNullOrBlank()) url else title
    }

    fun setTabThumbnail(tab: BrowserTab) {
        val view = webViewsByTab[tab.id] ?: return
        if (view.width <= 0 || view.height <= 0) return
        tab.favicon = view.favicon ?: tab.favicon
    }

    fun refreshCurrentPage(force: Boolean) {
        val view = currentWebView() ?: return
        if (force) view.clearCache(false)
        view.reload()
    }

    // ── Toolbar ──

    fun updateToolbarVisibility() {
        binding.swipeRefresh.visibility = if (showingHome) View.GONE else View.VISIBLE
        binding.homePage.visibility = if (showingHome) View.VISIBLE else View.GONE
        val editing = binding.omniboxInput.isFocused
        binding.omniboxInput.visibility = if (showingHome || editing) View.VISIBLE else View.GONE
        binding.gestureArea.visibility = if (showingHome || editing) View.GONE else View.VISIBLE
    }

    fun refreshUi() {
        if (!hasSession) return
        val tab = session.currentTab()
        if (!showingHome) {
            binding.titleText.text = tabTitle(tab, tab.url)
            if (!binding.omniboxInput.isFocused) binding.omniboxInput.setText(tab.url)
        }
        updateNavButtons()
        updateTabCount()
        updateRefreshEnabled()
    }

    fun updateNavButtons() {
        val view = if (showingHome) null else currentWebView()
        binding.backButton.isEnabled = view?.canGoBack() == true || !showingHome
        binding.forwardButton.isEnabled = view?.canGoForward() == true
    }

    fun updateTabCount() {
        binding.newTabButton.text = session.tabList().size.toString()
    }

    fun updateRefreshEnabled() {
        binding.swipeRefresh.isEnabled = !showingHome
    }

    fun updateOmniboxText() {
        if (!binding.omniboxInput.isFocused) binding.omniboxInput.setText("")
    }

    fun showUrlEditor() {
        binding.gestureArea.visibility = View.GONE
        binding.omniboxInput.visibility = View.VISIBLE
        binding.omniboxInput.requestFocus()
        binding.omniboxInput.selectAll()
        getSystemService(InputMethodManager::class.java)?.showSoftInput(binding.omniboxInput, 0)
    }

    fun showMenu() {
        binding.menuPanel.visibility = if (binding.menuPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun hideMenu() {
        binding.menuPanel.visibility = View.GONE
    }

    // Site tiles span 4 and tool tiles a quarter of the row, so 16 gives four sites a row (six when wide).
    fun gridSpanCount(): Int = 4 * (if (resources.configuration.screenWidthDp >= 600) 6 else 4)

    // ── Omnibox ──

    fun onOmniboxFocusChanged(input: EditText, hasFocus: Boolean) {
        binding.suggestionPanel.visibility = if (hasFocus && overlayMode) View.VISIBLE else View.GONE
        if (hasFocus) input.selectAll() else if (!showingHome) refreshUi()
        updateToolbarVisibility()
    }

    fun onOmniboxActionDone(input: EditText): Boolean {
        onSearchSubmit(input.text.toString())
        return true
    }

    fun onSearchInputAction(actionId: Int): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_GO &&
            actionId != EditorInfo.IME_ACTION_DONE
        ) return false
        onSearchSubmit(binding.searchInput.text.toString())
        return true
    }

    /** Loads what was typed: a URL as it is, other words as a search with the current engine. */
    fun onSearchSubmit(query: String) {
        val text = query.trim()
        if (text.isEmpty()) return
        if (UrlResolver.resolve(text, session.searchEngine).startsWith(session.searchEngine.searchUrl)) {
            lifecycleScope.launch { OmniboxHistoryStore.addQuery(this@MainActivity, text) }
        }
        binding.omniboxInput.clearFocus()
        binding.searchInput.clearFocus()
        binding.omnibox.expanded = false
        omniboxAnchored = false
        binding.suggestionPanel.visibility = View.GONE
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(binding.root.windowToken, 0)
        loadUrlInput(text, false, false, false, false)
    }

    /** Loads the suggestions for [query] again, e.g. after the home sites changed. */
    fun filterSuggestions(query: String) {
        suggestionLoader.load(query)
    }

    fun updateSearchEngine() {
        session.searchEngine = defaultSiteSettings.searchEngine
    }

    // ── Find in page ──

    fun findInPage(direction: Int) {
        val view = currentWebView() ?: return
        isFindActive = true
        binding.findBar.visibility = View.VISIBLE
        val text = binding.findInput.text.toString()
        if (direction == 0) view.findAllAsync(text) else view.findNext(direction > 0)
    }

    fun hideFindInPage() {
        if (!isFindActive) return
        isFindActive = false
        currentWebView()?.clearMatches()
        binding.findBar.visibility = View.GONE
    }

    // ── Fullscreen video ──

    /** The page's fullscreen view goes into videoContainer; the overlay's controls sit above it. */
    fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (customView != null) { callback.onCustomViewHidden(); return }
        customView = view
        customViewCallback = callback
        binding.videoContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
        binding.videoContainer.visibility = View.VISIBLE
        val overlay = FullscreenVideoOverlay(this)
        val popup = PopupWindow(overlay, -1, -1, false)
        videoOverlay = overlay
        videoPopup = popup
        overlay.attachVideo(currentWebView(), false, VideoCallback(this, 0))
        binding.root.post(TaskRunner2(this, overlay, popup, window.decorView, 6))
    }

    fun hideCustomView() {
        val view = customView ?: return
        customView = null
        videoOverlay?.let { it.detachVideo(); (it.parent as? ViewGroup)?.removeView(it) }
        videoOverlay = null
        ActionRunnable2(videoPopup, 7).run()
        videoPopup = null
        binding.videoContainer.removeView(view)
        binding.videoContainer.visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    fun showRewardProgress(progress: RewardProgress) {
        val reward = binding.homeReward
        reward.rewardCard.visibility = View.VISIBLE
        reward.rewardStatus.text = getString(R.string.home_reward_remaining, progress.remaining)
        reward.rewardValue.text = "${progress.count}/${progress.limit}"
        reward.rewardCard.contentDescription = getString(R.string.home_reward_title) + "，" + reward.rewardStatus.text
    }

    // ── Page tools ──

    fun currentPageInfo(): Pair<String, String>? {
        if (!hasSession || showingHome) return null
        val tab = session.currentTab()
        return Pair(tab.url, tab.title ?: "")
    }

    fun copyToClipboard(text: String) {
        getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    fun sharePage(url: String, title: String?) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Toast.makeText(this, R.string.share_invalid_url, Toast.LENGTH_SHORT).show()
            return
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        if (title != null) send.putExtra(Intent.EXTRA_SUBJECT, title)
        startActivity(Intent.createChooser(send, title))
    }

    fun shareCurrentUrl() {
        hideMenu()
        val info = currentPageInfo()
        if (info == null) Toast.makeText(this, R.string.share_invalid_url, Toast.LENGTH_SHORT).show()
        else sharePage(info.first, info.second)
    }

    fun clearRecentHistory() {
        lifecycleScope.launch { OmniboxHistoryStore.clearQueries(this@MainActivity) }
        binding.recentList.visibility = View.GONE
        binding.clearButton.visibility = View.GONE
    }

    /** Clears the browsing history of every WebView and the list of visited pages. */
    fun clearBrowsingHistory() {
        hideMenu()
        for (view in webViewsByTab.values) view.clearHistory()
        updateNavButtons()
    }

    fun openDownloads() {
        hideMenu()
        startActivity(Intent(this, DownloadsActivity::class.java))
    }

    fun scheduleUpdate() {
        binding.root.postDelayed({ if (!isFinishing) UpdateChecker.promptIfNeeded(this) }, 3000L)
    }

    /**
     * Builds the browser menu below the fixed buttons: the items the customize-menu screen keeps
     * visible, in its order, four to a row (the default layout until the saved one is read).
     */
    fun buildBrowserMenu() {
        showBrowserMenu(unnamed.CustomizeDefaults.visible)
        lifecycleScope.launch {
            val prefs = settingsRepo.dataStore.data.first()
            val layout = unnamed.MenuLayout.parse(SettingsRepository.menuOrder(prefs), SettingsRepository.hiddenMenuItems(prefs))
            showBrowserMenu(layout.visibleItems.filterIsInstance<MenuAction>())
        }
    }

    private var menuGrid: LinearLayout? = null

    private fun showBrowserMenu(actions: List<MenuAction>) {
        menuGrid?.let { binding.menuPanel.removeView(it) }
        val grid = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val buttons = LinkedHashMap<MenuAction, Button>()
        for (rowActions in actions.chunked(4)) {
            val row = LinearLayout(this)
            for (action in rowActions) {
                val button = Button(this, null, android.R.attr.borderlessButtonStyle)
                button.text = action.name.lowercase().replace('_', ' ')
                button.setOnClickListener { onMenuAction(action) }
                row.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                buttons[action] = button
            }
            grid.addView(row)
        }
        binding.menuPanel.addView(grid)
        menuGrid = grid
        browserMenu = ReceiverUnregisterHolder(buttons)
    }

    private fun onMenuAction(action: MenuAction) {
        hideMenu()
        when (action) {
            MenuAction.REFRESH -> refreshCurrentPage(false)
            MenuAction.FIND -> if (!showingHome) { binding.findBar.visibility = View.VISIBLE; binding.findInput.requestFocus() }
            MenuAction.COPY_URL -> currentPageInfo()?.let { copyToClipboard(it.first) }
            MenuAction.NEW_TAB -> newTab(showInput = true)
            MenuAction.QR_SCAN -> openUrlLauncher.launch(Intent(this, QrScanActivity::class.java))
            MenuAction.BOOKMARKS -> startActivity(Intent(this, BookmarksActivity::class.java))
            MenuAction.HISTORY -> startActivity(Intent(this, HistoryActivity::class.java))
            MenuAction.DOWNLOADS -> startActivity(Intent(this, DownloadsActivity::class.java))
            MenuAction.SETTINGS -> startActivity(Intent(this, SettingsActivity::class.java))
            MenuAction.CUSTOMIZE -> startActivity(Intent(this, CustomizeMenuActivity::class.java))
            MenuAction.ADD_HOME -> startActivity(Intent(this, EditHomeSiteActivity::class.java))
            MenuAction.FEEDBACK -> startActivity(Intent(this, FeedbackActivity::class.java))
            MenuAction.ADBLOCK_LISTS -> startActivity(Intent(this, AdblockListsActivity::class.java))
            MenuAction.NOVEL -> startActivity(Intent(this, NovelActivity::class.java))
            MenuAction.CHATGPT -> startActivity(Intent(this, ChatGptActivity::class.java))
            MenuAction.SUMMARIZE_PAGE -> currentWebView()?.evaluateJavascript("document.body ? document.body.innerText : ''", PageValueCallback(this, session.currentTab(), 0) as ValueCallback<String>)
            MenuAction.VIEW_SOURCE -> currentWebView()?.evaluateJavascript("document.documentElement.outerHTML", PageValueCallback(this, session.currentTab().url, 1) as ValueCallback<String>)
            MenuAction.MUSIC -> startActivity(Intent(this, MusicActivity::class.java))
            MenuAction.DISCOVER -> startActivity(Intent(this, DiscoverActivity::class.java))
            MenuAction.CHECK_UPDATE -> lifecycleScope.launch { MainActivityTask(5, this@MainActivity).invoke(this) }
            // Switches JavaScript for every site (the stored default) and applies it to the open tabs.
            MenuAction.JAVASCRIPT -> lifecycleScope.launch { applySettingsCoroutine(0, this@MainActivity, null, defaultSiteSettings.javaScriptEnabled) }
            // Images and the desktop agent switch for every site as JavaScript does (applySettingsCoroutine variants 1 and 2).
            MenuAction.IMAGES -> lifecycleScope.launch { applySettingsCoroutine(1, this@MainActivity, null, defaultSiteSettings.loadsImages) }
            MenuAction.DESKTOP -> lifecycleScope.launch { applySettingsCoroutine(2, this@MainActivity, null, defaultSiteSettings.desktopUserAgent) }
            // Clears the cache, the cookies and the stored history (the tasks that run on the caller's dispatcher).
            MenuAction.CLEAR_DATA -> lifecycleScope.launch(Dispatchers.IO) { for (task in 0..2) MainActivityTask(task, this@MainActivity).invoke(this) }
            MenuAction.DESKTOP_SHORTCUT -> lifecycleScope.launch { PinShortcutJob(this@MainActivity, session.currentTab(), 1).run() }
            MenuAction.EXIT -> finish()
            MenuAction.ADD_BOOKMARK -> tapCurrentTabBookmark()
            MenuAction.SHARE -> shareCurrentUrl()
            MenuAction.NIGHT -> lifecycleScope.launch {
                unnamed.CoroutineBlock(1, this@MainActivity, if (defaultSiteSettings.darkMode == unnamed.DarkMode.ON) unnamed.DarkMode.OFF else unnamed.DarkMode.ON).invoke(null)
            }
            MenuAction.CLOSE_TAB -> closeTabFromNav()
            // Switches ad blocking for every site: stored, then applied as a change on the settings screen is.
            MenuAction.ADBLOCK -> lifecycleScope.launch {
                val enabled = !defaultSiteSettings.adBlockEnabled
                settingsRepo.dataStore.edit { it[BrowserSettings.ADBLOCK] = enabled }
                MainActivityTask(7, this@MainActivity).invoke(this)
            }
            // Hands the current page to another app.
            MenuAction.OPEN_EXTERNAL -> currentPageInfo()?.let { (url, _) ->
                try {
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, R.string.external_app_not_found, Toast.LENGTH_SHORT).show()
                }
            }
            MenuAction.SITE_SETTINGS -> showSiteSettings()
            else -> Unit
        }
    }

    /** The site-settings sheet of the shown page's host; its switches and text size are saved by syncSettings. */
    private fun showSiteSettings() {
        val view = currentWebView()?.takeIf { !showingHome } ?: return
        val host = view.url?.let { Uri.parse(it).host } ?: return
        val sheet = layoutInflater.inflate(R.layout.dialog_site_settings, null)
        fun switch(id: Int, on: Boolean) = sheet.findViewById<CompoundButton>(id)!!.apply { isChecked = on }
        val adBlock = switch(R.id.site_adblock, siteSettingsFor(view.url).adBlockEnabled)
        val javaScript = switch(R.id.site_javascript, view.settings.javaScriptEnabled)
        val popups = switch(R.id.site_popups, view.settings.javaScriptCanOpenWindowsAutomatically)
        val trusted = switch(R.id.site_trusted, host.lowercase() in defaultSiteSettings.adBlockSiteWhitelist)
        val zoom = sheet.findViewById<SeekBar>(R.id.site_text_zoom)!!.apply { progress = view.settings.textZoom }
        AlertDialog.Builder(this).setTitle(host).setView(sheet)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val update = SiteSettingsUpdate(host, adBlock.isChecked, javaScript.isChecked, popups.isChecked, zoom.progress.coerceAtLeast(50), trusted.isChecked)
                lifecycleScope.launch(Dispatchers.IO) { AdblockListUpdateTask().syncSettings(this@MainActivity, update) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showHistoryPopup(anchor: View, forward: Boolean) {
        val view = currentWebView() ?: return
        val list = view.copyBackForwardList()
        val indices = if (forward) (list.currentIndex + 1 until list.size) else (list.currentIndex - 1 downTo 0)
        val popup = PopupMenu(this, anchor)
        for (i in indices) {
            val item = list.getItemAtIndex(i)
            popup.menu.add(0, i - list.currentIndex, 0, item.title?.takeIf { it.isNotBlank() } ?: item.url)
        }
        popup.setOnMenuItemClickListener { view.goBackOrForward(it.itemId); true }
        popup.show()
    }

    fun showBackHistory() = showHistoryPopup(binding.backButton, false)

    fun showForwardHistory() = showHistoryPopup(binding.forwardButton, true)

    fun showReloadMenu() {
        val popup = PopupMenu(this, binding.reloadButton)
        popup.menu.add(0, 0, 0, R.string.action_reload)
        popup.menu.add(0, 1, 0, R.string.action_reload_no_cache)
        popup.setOnMenuItemClickListener { refreshCurrentPage(it.itemId == 1); true }
        popup.show()
    }

    fun showHomeMenu() {
        val popup = PopupMenu(this, binding.homeButton)
        popup.menu.add(0, 0, 0, R.string.action_new_tab)
        popup.menu.add(0, 1, 0, R.string.action_close_tab)
        popup.setOnMenuItemClickListener { if (it.itemId == 0) newTab(showInput = true) else closeTabFromNav(); true }
        popup.show()
    }

    /** Lists the open tabs; picking one switches to it. */
    fun showTabSwitcherSheet() {
        val tabs = session.tabList()
        val titles = tabs.map { tabTitle(it, it.url) }.toTypedArray<CharSequence>()
        AlertDialog.Builder(this).setItems(titles) { _, which ->
            session.selectTab(which)
            val tab = session.currentTab()
            if (tab.url.isInternalUrl()) goHome() else showWebView(createTabWebView(tab, true))
            saveSession()
        }.show()
    }

    // ── Home shortcuts ──

    override fun openShortcut(entry: SiteEntry) {
        loadUrlInput(entry.url, false, false, false, false)
    }

    override fun addShortcut() = addShortcutInlineInput()

    override fun fetchIcon(host: String): Bitmap? = IconFetcher.fetch(host)

    /** The saved home shortcuts (filesDir/home_shortcuts/shortcuts.json). */
    fun loadShortcuts(): List<HomeShortcut> = ShortcutManager2.loadShortcuts(this) ?: emptyList()

    /** Shows the saved shortcuts in the home grid. */
    fun showShortcuts(shortcuts: List<HomeShortcut>) {
        val adapter = dataSource ?: return
        defaultItems = shortcuts.map { SiteEntry(it.serverId, it.title, it.url, it.icon, it.origin) }
        adapter.items = defaultItems
        adapter.itemMenuHandler = this
        adapter.notifyDataSetChanged()
    }

    /** The sites of the home grid, also offered as omnibox suggestions. */
    @JvmField var defaultItems: List<SiteEntry> = emptyList()

    /** Long-press menu of a site tile: open it, reorder the tiles, edit, delete, copy or share it (LinkMenu). */
    override fun showItemMenu(anchor: View, entry: SiteEntry) {
        val menu = layoutInflater.inflate(R.layout.popup_home_site_menu, null, false)
        val popup = PopupWindow(menu, -2, -2, true)
        val rows = listOf(R.id.home_menu_background, R.id.home_menu_new_tab, R.id.home_menu_sort, R.id.home_menu_edit,
            R.id.home_menu_delete, R.id.home_menu_copy, R.id.home_menu_share)
        rows.forEachIndexed { index, id -> menu.findViewById<View>(id)!!.setOnClickListener(PopupMenuClickListener(popup, entry, index)) }
        popup.showAsDropDown(anchor)
    }

    fun removeShortcut(entry: SiteEntry) {
        val shortcuts = loadShortcuts().filter { it.url != entry.url }
        ShortcutManager2.updateShortcuts(lifecycleScope, this, shortcuts)
        showShortcuts(shortcuts)
    }

    /** Saves the home shortcuts in the order the tiles were dragged to. */
    fun saveTileOrder(tiles: List<*>) {
        val byUrl = loadShortcuts().associateBy { it.url }
        ShortcutManager2.updateShortcuts(lifecycleScope, this, tiles.mapNotNull { byUrl[(it as SiteEntry).url] })
    }

    /** Asks for a URL and a name and adds them to the home shortcuts, or opens the more-sites catalogue. */
    fun addShortcutInlineInput() {
        val box = LinearLayout(this)
        box.orientation = LinearLayout.VERTICAL
        val urlInput = EditText(this).apply { setHint(R.string.add_shortcut_url_hint); setSingleLine() }
        val titleInput = EditText(this).apply { setHint(R.string.add_shortcut_title_hint); setSingleLine() }
        box.addView(urlInput)
        box.addView(titleInput)
        AlertDialog.Builder(this).setTitle(R.string.add_shortcut_title).setView(box)
            .setPositiveButton(R.string.action_add) { _, _ ->
                val url = urlInput.text.toString().trim()
                if (url.isEmpty()) return@setPositiveButton
                val resolved = UrlResolver.resolve(url, session.searchEngine)
                val title = titleInput.text.toString().trim().ifEmpty { Uri.parse(resolved).host ?: url }
                val shortcut = HomeShortcut(UUID.randomUUID().toString(), title, resolved, null, null, "user", false)
                val shortcuts = loadShortcuts() + shortcut
                ShortcutManager2.updateShortcuts(lifecycleScope, this, shortcuts)
                showShortcuts(shortcuts)
            }
            .setNegativeButton(android.R.string.cancel, null)
            // Sites can also be picked from the backend's catalogue.
            .setNeutralButton(R.string.more_sites_title) { _, _ -> startActivity(Intent(this, MoreSitesActivity::class.java)) }
            .show()
    }

    /** Bookmarks the current page, then tells the user. */
    fun tapCurrentTabBookmark() {
        hideMenu()
        val (url, title) = currentPageInfo() ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { SaveVisitSuspendLambda(0, dataRepo, title.ifBlank { url }, url).invoke() }
            @Suppress("UNCHECKED_CAST")
            launch(block = BrowserActionCoroutine(this@MainActivity, null, 0) as suspend CoroutineScope.() -> Unit)
        }
    }

    // ── Calls from the page, settings and home jobs ──

    @JvmField var browserMenu: ReceiverUnregisterHolder? = null

    /** The companion card on the home page; its unlock counts the pages loaded and the time spent browsing. */
    val companionCard by lazy { unnamed.CompanionCard(this, binding.root.findViewById<View>(R.id.home_companion_card)!!, lifecycleScope, settingsRepo, unnamed.UsageLimiter(this), kotlin.time.TimeSource.Monotonic) }
    @JvmField var dnsPresets: List<String> = emptyList()

    /** Keeps the screen on while a page video plays full screen. */
    fun keepScreenOn() {
        if (customView != null) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** The app-wide page settings with the saved overrides for the page's host (site_settings.json). */
    fun siteSettingsFor(url: String?): BrowserSettings {
        val base = defaultSiteSettings
        val site = SiteSettingsStore.getSettingsFor(this, url?.let { Uri.parse(it).host }) ?: return base
        return BrowserSettings.copy(base, site.javaScriptEnabled ?: base.javaScriptEnabled, site.desktopUserAgent ?: base.desktopUserAgent,
            base.searchEngine, base.darkMode, site.adBlockEnabled ?: base.adBlockEnabled, base.adBlockSiteWhitelist, site.loadsImages ?: base.loadsImages,
            site.textZoom ?: base.textZoom, 0)
    }

    /** Applies a host's changed site settings to the open pages of that host, then reloads the shown page. */
    fun applySiteSettings(update: SiteSettingsUpdate) {
        val host = update.host.trim().lowercase()
        for ((id, view) in webViewsByTab) {
            val pageHost = session.findTab(id)?.url?.let { Uri.parse(it).host }?.lowercase() ?: continue
            if (pageHost != host && !pageHost.endsWith(".$host")) continue
            view.settings.javaScriptEnabled = update.javaScript
            view.settings.javaScriptCanOpenWindowsAutomatically = update.popups
            view.settings.textZoom = update.textZoom
        }
        refreshCurrentPage(false)
    }

    /** Shows the merged home shortcuts; while the domain-list snackbar is up they wait for acceptParallelUpdates. */
    fun onShortcutsUpdated(shortcuts: List<HomeShortcut>, urls: List<String>) {
        val adapter = dataSource
        if (domainListSnackBar != null && adapter != null) adapter.dbChanged = true else showShortcuts(shortcuts)
    }

    /** Shows the home-shortcut changes held back while the domain-list snackbar was up. */
    fun acceptParallelUpdates() {
        dataSource?.dbChanged = false
        lifecycleScope.launch { showShortcuts(withContext(Dispatchers.IO) { loadShortcuts() }) }
    }

    /** Shows the home shortcuts after the hot sites were imported. */
    fun setRecentItems(shortcuts: List<HomeShortcut>) = showShortcuts(shortcuts)

    /** The API bases (zones) the app reaches its backend through. */
    fun currentDnsPresets(): List<String> = SecureDnsPresets.loadDefaultZones()

    fun applyDnsPresets(presets: List<String>) {
        dnsPresets = presets
    }

    fun refreshDnsMenu() {
        invalidateOptionsMenu()
    }

    /** The saved bookmarks, read again for the omnibox suggestions whenever the API zones [presets] are (re)loaded. */
    suspend fun queryBookmarks(presets: List<String>): List<BookmarkEntity> =
        withContext(Dispatchers.IO) { dataRepo.bookmarkDao.getAll() }

    /** Loads the open suggestion panel again so that it shows the current [bookmarks]. */
    fun refreshSuggestions(bookmarks: List<BookmarkEntity>) {
        if (hasSession && binding.suggestionPanel.visibility == View.VISIBLE) filterSuggestions(binding.omniboxInput.text.toString())
    }

    /** Downloads every ad-block filter list and reloads the rules. */
    suspend fun fetchBlocklist(): Any? = withContext(Dispatchers.IO) { AdBlockManager.loadFilterLists(application, null) }

    /** Loads the home reward card again; without [force] only when it was never loaded. */
    fun refreshFilterLists(force: Boolean) {
        if (!force && lastActiveTime != 0L) return
        lifecycleScope.launch { MainActivityTask(10, this@MainActivity).invoke(this) }
    }

    /** A discover article was opened: the home reward card is loaded again. */
    fun onDiscoverArticleOpened() {
        lifecycleScope.launch { MainActivityTask(10, this@MainActivity).invoke(this) }
    }

    private inner class TabClient(private val tab: BrowserTab) : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            tab.isLoading = true
            if (url != null) tab.url = url
            DispatchRunnable3(true, this@MainActivity, url, tab).run()
            // The ad blocker's scriptlets for this page, as early as the page can take them.
            if (siteSettingsFor(url).adBlockEnabled) unnamed.ScriptletInjector.scriptFor(url)?.let { view.evaluateJavascript(it, null) }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            tab.isLoading = false
            if (url != null) tab.url = url
            view.title?.let { tab.title = it }
            DispatchRunnable3(false, this@MainActivity, url, tab).run()
            saveSession()
            // Each finished web page is recorded in the history.
            if (url != null && !url.isInternalUrl()) lifecycleScope.launch { PinShortcutJob(this@MainActivity, tab, 0).run() }
            if (url != null) lifecycleScope.launch { companionCard.cacheLoadContinuation(url, true, false, unnamed.AdBlockUtils.getSettings(this@MainActivity)) }
            // Element hiding of the ad blocker for this page.
            if (siteSettingsFor(url).adBlockEnabled) unnamed.CosmeticInjector.styleScript(url)?.let { view.evaluateJavascript(it, null) }
        }

        /** Each request of the page is put to the ad blocker; a blocked one gets an empty answer. */
        override fun shouldInterceptRequest(view: WebView, request: android.webkit.WebResourceRequest): android.webkit.WebResourceResponse? {
            val url = request.url.toString()
            // A host whose site settings switch ad blocking off gets all its requests.
            if (!siteSettingsFor(tab.url).adBlockEnabled) return null
            return unnamed.RequestBlocker.blockedResponse(url, tab.url, unnamed.SizeEstimator.getResourceType(null, url, request.requestHeaders))
        }
    }

    private inner class TabChromeClient(private val tab: BrowserTab) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            DispatchRunnable3(true, this@MainActivity, null, tab).run()
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) = showCustomView(view, callback)

        override fun onHideCustomView() = hideCustomView()

        override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = callback
            try {
                fileChooserLauncher.launch(params.createIntent())
            } catch (e: ActivityNotFoundException) {
                fileChooserCallback = null
                return false
            }
            return true
        }

        override fun onPermissionRequest(request: android.webkit.PermissionRequest) {
            val pageRequest = PermissionRequest.fromWebRequest(request)
            if (pageRequest == null) request.deny() else permissionHelper?.request(pageRequest)
        }

        override fun onPermissionRequestCanceled(request: android.webkit.PermissionRequest) {
            permissionHelper?.cancel(request)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            permissionHelper?.request(PermissionRequest.forGeolocation(origin, callback))
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            tab.title = title
            if (hasSession && session.currentTab() === tab && !showingHome) binding.titleText.text = tabTitle(tab, tab.url)
        }
    }

    companion object {
        const val ACTION_SHORTCUT_SEARCH = "dev.qki.browser.action.SHORTCUT_SEARCH"
        const val EXTRA_OPEN_URL = "extra_open_url"
        const val EXTRA_NEW_TAB = "extra_open_in_new_tab"
        const val EXTRA_AGE_GATE_AD = "extra_age_gate_ad"
        const val EXTRA_DISCOVER_ARTICLE = "extra_discover_article"


        @JvmField var DEFAULT_FLAG = 0
        @JvmField var classFlags = 0
        @JvmField var classMarker = 0
        @JvmField var instanceCount = 0

        /** The URL or text the launching intent carries: extra_open_url, the data URL, or shared text. */
        @JvmStatic
        fun extractUrlFromIntent(intent: Intent?): String? {
            if (intent == null) return null
            intent.getStringExtra(EXTRA_OPEN_URL)?.takeIf { it.isNotBlank() }?.let { return it }
            if (intent.action == Intent.ACTION_VIEW) intent.dataString?.takeIf { it.isNotBlank() }?.let { return it }
            if (intent.action == Intent.ACTION_SEND) {
                return intent.getStringExtra(Intent.EXTRA_TEXT)?.trim()?.takeIf { it.isNotEmpty() }
            }
            return null
        }
    }
}
