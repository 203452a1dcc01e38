/*
 * Lists discover articles and opens them in a reader WebView on the same screen, either as the
 * general feed or, in account mode, for one account. onCreate builds the views and starts an
 * observer coroutine whose states reach render. It then loads the first page, or, outside account
 * mode, takes it from the preloader's fresh cache. Scrolling drives two jobs: reporting
 * impressions for visible articles and asking for the next page. The list and reader panels swap
 * visibility, and closeReader keeps readerOpen and backCallback in step.
 */
package dev.qki.browser.ui.discover

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.qki.browser.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.AdBlockUtils
import unnamed.AdblockListUpdateTask
import unnamed.ArticleCallback
import unnamed.BrowserListAdapter
import unnamed.ContextHolder
import unnamed.DiscoverActivityBinding
import unnamed.DiscoverArticle
import unnamed.DiscoverObserverCoroutine
import unnamed.DiscoverOpenArticleAction
import unnamed.DiscoverPreloader
import unnamed.DiscoverUiState
import unnamed.DiscoverViewModel
import unnamed.EdgeToEdgeHelper
import unnamed.IconResolver
import unnamed.SettingsRepository
import unnamed.WebPageClient
import unnamed.WebSettingsApplier
import unnamed.copy

class DiscoverActivity : ContextHolder() {
    lateinit var binding: DiscoverActivityBinding
    val viewModel: DiscoverViewModel by viewModels()
    /**
     * Toolbar title for the list view; closeReader puts it back on the toolbar.
     */
    private var screenTitle = ""

    /**
     * Main-thread handler, used by the image bridge to get off the WebView's JavaScript thread
     * before starting an activity.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * JavaScript interface calls arrive off the main thread, so opening the preview is posted; the
     * URL list is copied into an ArrayList for the intent.
     */
    private val imageBridge = DiscoverArticleImageBridge { urls, index ->
        mainHandler.post {
            startActivity(DiscoverImagePreviewActivity.intent(this, ArrayList(urls), index))
        }
    }
    /**
     * Created disabled, so back presses get the default handling; closeReader disables it again.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = closeReader()
    }

    lateinit var settingsRepo: SettingsRepository
    /**
     * Guards prepareReader so WebView settings, bridge and clients are set only once per activity.
     */
    private var webSetupDone = false
    @JvmField var readerOpen = false
    /**
     * closeReader resets this to false along with readerOpen.
     */
    var articleLoading = false
    @JvmField var clearHistoryPending = false
    @JvmField var imagePreviewEnabled = true
    private var adapter: BrowserListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before inflating, so a disabled feature ends the activity without building
        // views; binding then stays unset, which onDestroy and onResume check.
        if (!AdBlockUtils.isEnabled(this)) {
            Toast.makeText(this, R.string.discover_disabled, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        binding = DiscoverActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EdgeToEdgeHelper.apply(this, binding.root)

        settingsRepo = SettingsRepository(this)
        // Extras are trimmed here; blank values leave the view-model names null.
        val wechatName = intent.getStringExtra("wechat_user_name")?.trim() ?: ""
        val accountName = intent.getStringExtra("account_name")?.trim() ?: ""
        viewModel.wechatName = wechatName.takeUnless { it.isBlank() }?.trim()?.takeIf { it.isNotEmpty() }
        viewModel.accountName = accountName.takeUnless { it.isBlank() }?.trim()?.takeIf { it.isNotEmpty() }
        // Example: with no account_name extra the string is empty, so the title is the account
        // fallback in account mode and the discover title otherwise.
        screenTitle = accountName.ifBlank {
            if (viewModel.isAccountMode) getString(R.string.discover_account_fallback)
            else getString(R.string.discover_title)
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = screenTitle
        binding.toolbar.setNavigationOnClickListener { finish() }

        val accountMode = viewModel.isAccountMode
        binding.buttonDiscoverRewards.visibility = if (accountMode) View.GONE else View.VISIBLE
        binding.buttonDiscoverRewards.setOnClickListener {
            startActivity(Intent(this, DiscoverRewardsActivity::class.java))
        }

        binding.readerToolbar.setNavigationOnClickListener { closeReader() }

        // Registered with this activity as owner, so it is removed when the activity is destroyed;
        // it only intercepts back while enabled.
        onBackPressedDispatcher.addCallback(this, backCallback)

        // Row taps open the reader in a coroutine; the second callback, when present, starts a new
        // DiscoverActivity for the row's account, passing the extras read at the top of onCreate.
        binding.recyclerArticles.layoutManager = LinearLayoutManager(this)
        // An account's own list is offered only outside account mode.
        adapter = BrowserListAdapter({ item -> lifecycleScope.launch { DiscoverOpenArticleAction(this@DiscoverActivity, item).openReader() } },
            if (viewModel.isAccountMode) null else ArticleCallback { item -> startActivity(Intent(this, DiscoverActivity::class.java).putExtra("wechat_user_name", item.accountId).putExtra("account_name", item.accountName)) }
        ).also { binding.recyclerArticles.adapter = it }
        binding.recyclerArticles.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.layoutManager !is LinearLayoutManager) return
                // Runs on every scroll callback; already reported or claimed articles are filtered
                // inside loadVisibleArticles.
                loadVisibleArticles(recyclerView.layoutManager as LinearLayoutManager)
                // Posted: a next page that comes at once would change the adapter inside this layout pass, whose new layout would be lost.
                recyclerView.post { loadNextPage(recyclerView.layoutManager as LinearLayoutManager) }
            }
        })
        // Pull-to-refresh and tapping the error text both ask for a fresh load with the same
        // arguments as the first load.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadArticles(true, false) }
        // The dialog's OK handler is given the text field; this button is hidden in account mode.
        binding.buttonSubmit.setOnClickListener { val input = EditText(this); AlertDialog.Builder(this).setView(input).setPositiveButton(android.R.string.ok, ActionClickListener(this, input, 3)).setNegativeButton(android.R.string.cancel, null).show() }
        binding.buttonSubmit.visibility = if (viewModel.isAccountMode) View.GONE else View.VISIBLE
        binding.textEmpty.setText(if (viewModel.isAccountMode) R.string.discover_account_empty else R.string.discover_empty)
        binding.textError.setOnClickListener { viewModel.loadArticles(true, false) }

        // Collecting starts before the first load, so the loading state from that load reaches
        // render.
        lifecycleScope.launch { DiscoverObserverCoroutine(this@DiscoverActivity).observeInLifecycle() }
        val s = viewModel.state.value
        // Only an empty, idle state triggers a load; a view model kept across a configuration
        // change already holds its list and is not reloaded.
        if (s.items.isEmpty() && !s.loading) {
            when {
                viewModel.isAccountMode -> viewModel.loadArticles(true, false)
                else -> DiscoverPreloader.freshCache()?.takeIf { it.items.isNotEmpty() }
                    ?.let { viewModel.state.value = DiscoverUiState(it.nextCursor, 0, it.items) }
                    ?: viewModel.loadArticles(true, false)
            }
        }
        // Outside account mode the preloader's shared fields are set on every creation, whether
        // the list came from its cache or from a new load.
        if (!viewModel.isAccountMode) {
            DiscoverPreloader.pendingRefresh = true
            DiscoverPreloader.cachedResult?.signature?.let { DiscoverPreloader.pendingKey = it }
            DiscoverPreloader.preloadState.value = false
        }
    }

    override fun onDestroy() {
        // binding is unset when onCreate returned early, so the WebView is torn down only if it
        // was created.
        if (::binding.isInitialized) {
            binding.readerWebview.stopLoading()
            // A failure here is ignored so the WebView is still blanked and destroyed.
            try { binding.readerWebview.removeJavascriptInterface(DiscoverArticleImageBridge.NAME) } catch (_: Throwable) {}
            binding.readerWebview.loadUrl("about:blank")
            binding.readerWebview.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Only paused while the reader shows; closeReader has already paused it otherwise.
        if (::binding.isInitialized && readerOpen) binding.readerWebview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The feature setting is checked again each time the activity comes back, so turning it
        // off elsewhere closes this screen.
        if (::binding.isInitialized && !AdBlockUtils.isEnabled(this)) {
            Toast.makeText(this, R.string.discover_disabled, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        if (readerOpen) binding.readerWebview.onResume()
    }

    /**
     * Up goes through the back dispatcher, so an enabled backCallback closes the reader instead of
     * leaving.
     */
    override fun onSupportNavigateUp(): Boolean { onBackPressedDispatcher.onBackPressed(); return true }

    /** Shows a view-model state (FlowObserver kind 2, collected by DiscoverObserverCoroutine). */
    fun render(s: DiscoverUiState) {
        binding.swipeRefresh.isRefreshing = s.loading
        // The error text only stands in for an empty list; with items present the same error is
        // toasted below instead.
        binding.textError.visibility = if (s.error != null && s.items.isEmpty()) View.VISIBLE else View.GONE
        binding.textError.text = s.error
        binding.textEmpty.visibility = if (!s.loading && s.items.isEmpty() && s.error == null) View.VISIBLE else View.GONE
        adapter?.replace(s.items)
        // A submission's outcome, and an error the list hides (a refused submission), is shown
        // once: once shown it leaves the state, so later states do not show it again.
        val message = s.submitMessage.takeUnless { s.submitting }
        val error = s.error.takeIf { s.items.isNotEmpty() }
        for (text in listOfNotNull(message, error)) Toast.makeText(this@DiscoverActivity, text, Toast.LENGTH_SHORT).show()
        // Each field is cleared only if it still equals what was shown, so a newer message set in
        // the meantime survives for the next render.
        if (message != null || error != null) viewModel.state.update { it.copy(submitMessage = it.submitMessage.takeUnless { m -> m == message }, error = it.error.takeUnless { e -> e == error }) }
    }

    fun closeReader() {
        // A second call, or one when the reader is not open, changes nothing.
        if (!readerOpen) return
        readerOpen = false
        backCallback.isEnabled = false
        articleLoading = false
        // Stopping, loading a blank page and then clearing history leaves nothing of the closed
        // article in the WebView.
        binding.readerWebview.stopLoading()
        binding.readerWebview.loadUrl("about:blank")
        binding.readerWebview.clearHistory()
        binding.readerWebview.onPause()
        binding.readerProgress.visibility = View.GONE
        binding.discoverReaderPanel.visibility = View.GONE
        binding.discoverListPanel.visibility = View.VISIBLE
        supportActionBar?.title = screenTitle
    }

    suspend fun prepareReader() {
        // Suspends until the settings repository emits once; the bridge and clients are attached
        // before any page the reader loads after this returns.
        if (webSetupDone) return
        val settings = settingsRepo.settingsFlow.first()
        WebSettingsApplier.apply(binding.readerWebview, settings)
        binding.readerWebview.addJavascriptInterface(imageBridge, DiscoverArticleImageBridge.NAME)
        binding.readerWebview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.readerProgress.progress = newProgress
            }
        }
        binding.readerWebview.webViewClient = WebPageClient(this, 0)
        webSetupDone = true
    }

    /** Asks for the page after the loaded ones once the last rows are shown, a cursor is there and nothing is loading. */
    fun loadNextPage(manager: LinearLayoutManager) {
        val s = viewModel.state.value
        // An empty cursor means there is no further page; a running load job also blocks a second
        // request.
        if (s.nextCursor.isEmpty() || s.loading || s.refreshing || viewModel.loadJob?.isActive == true) return
        // Example: with 20 items the threshold is 17, so showing row 17 or later asks for more;
        // with fewer than 3 items the threshold is negative and any visible row qualifies.
        if (manager.findLastVisibleItemPosition() >= s.items.size - 3) viewModel.loadArticles(false, false)
    }

    fun loadVisibleArticles(manager: LinearLayoutManager) {
        // No impressions are counted while the reader covers the list.
        if (readerOpen) return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // Positions are -1 when nothing is laid out.
        if (first < 0 || last < first) return
        val items = viewModel.state.value.items
        val visible = ArrayList<DiscoverArticle>()
        // Example: rows 3 to 7 visible with 5 items in the state adds only items 3 and 4.
        for (i in first..last) {
            if (i >= 0 && i < items.size) visible.add(items[i] as DiscoverArticle)
        }
        val vm = viewModel
        val pending = ArrayList<Triple<Long, String, String>>()
        // Claim visible articles that are neither reported nor already being reported
        synchronized(vm.reportedKeys) {
            for (article in visible) {
                if (!vm.reportedKeys.contains(article.id.toString()) && !vm.pendingKeys.contains(article.id.toString())) {
                    // Articles without an impression token are skipped and never marked pending.
                    val token = article.impressionToken ?: continue
                    vm.pendingKeys.add(article.id.toString())
                    // Each claim pairs the id with a new event id and the article's token.
                    pending.add(Triple(article.id, IconResolver.newEventId(), token))
                }
            }
        }
        if (pending.isNotEmpty()) {
            // Same ids as strings, in claim order, for the flush task.
            val ids = ArrayList(pending.map { it.first.toString() })
            lifecycleScope.launch { AdblockListUpdateTask().flushImpressions(this@DiscoverActivity, ids, pending) }
        }
    }
}
