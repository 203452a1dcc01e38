/*
 * Shows the downloads in a RecyclerView whose adapter reads shown, a filtered copy of downloads
 * that applyFilter rebuilds in place. refreshList(restart) launches an ActivityRefreshAction to
 * reread the store. Row callbacks are wrapped by action, and after changing a download most of
 * them call refreshList. Selection mode swaps the options menu and collects ids in selectedIds.
 * Open and share build a content URI from the stored content URI or, failing that, from the local
 * path through FileProvider.
 */
package dev.qki.browser.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import dev.qki.browser.R
import dev.qki.browser.download.DownloadEntity
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.ActivityRefreshAction
import unnamed.BackgroundSuspendAction
import unnamed.CancelHandle
import unnamed.ContextHolder
import unnamed.DialogShowListener
import unnamed.DownloadCoordinator
import unnamed.DownloadListAdapter
import unnamed.DownloadsCleanupCoroutine
import unnamed.EdgeToEdgeHelper
import unnamed.RequeueDownloadSuspendLambda
import unnamed.RowAction
import unnamed.TextChangeDispatcher
import unnamed.cancelDownloadStatus
import unnamed.removeDownloadStatus
import unnamed.syncDownloadFile

/** The downloads manager: every download with its state, and what can be done with each. */
class DownloadsActivity : ContextHolder() {
    /** All downloads as last read from the store. */
    var items: List<DownloadEntity>? = null
    /**
     * A non-null view of items; null reads as an empty list.
     */
    var downloads: List<DownloadEntity>
        get() = items.orEmpty()
        set(value) {
            items = value
        }
    var downloadJob: Job? = null
    var refreshing: Job? = null
    /**
     * Trimmed and matched case-insensitively against file names; a blank query shows everything.
     */
    @JvmField var searchQuery = ""
    @JvmField var searchMode = false
    private var selectionMode = false
    private val selectedIds = HashSet<Long>()
    /**
     * This same list object is given to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private val shown = ArrayList<DownloadEntity>()
    private lateinit var adapter: DownloadListAdapter
    private lateinit var swipe: SwipeRefreshLayout
    private lateinit var empty: TextView
    private lateinit var search: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloads)
        EdgeToEdgeHelper.apply(this, findViewById<View>(R.id.downloads_root)!!)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        swipe = findViewById<SwipeRefreshLayout>(R.id.downloads_refresh)!!
        empty = findViewById<TextView>(R.id.downloads_empty)!!
        search = findViewById<EditText>(R.id.downloads_search)!!
        search.addTextChangedListener(TextChangeDispatcher(this, 2))
        // The eleven callbacks are matched to the adapter's parameters by position, so their order
        // here matters.
        adapter = DownloadListAdapter(
            shown,
            action(::open),
            action { toggle(it); setSelectionMode(true) },
            action { DownloadCoordinator.pauseDownload(it.id); refreshList(true) },
            action { lifecycleScope.launch { RequeueDownloadSuspendLambda(it.id, false, this@DownloadsActivity).invoke(this); refreshList(true) } },
            action { lifecycleScope.launch { cancelDownloadStatus(it.id); refreshList(true) } },
            action { lifecycleScope.launch { RequeueDownloadSuspendLambda(it.id, true, this@DownloadsActivity).invoke(this); refreshList(true) } },
            action(::open),
            action(::share),
            action { lifecycleScope.launch { removeDownloadStatus(it.id); refreshList(false) } },
            action(::rename),
            action { if (selectionMode) toggle(it) else showInfo(it) },
        )
        val list = findViewById<RecyclerView>(R.id.downloads_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        swipe.setOnRefreshListener { refreshList(true) }
        refreshList(true)
    }

    /**
     * Wraps a plain lambda as the adapter's RowAction type.
     */
    private fun action(block: (DownloadEntity) -> Unit) = object : RowAction {
        override fun invoke(p1: DownloadEntity) = block(p1)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item ids 0 to 3 match the cases in onOptionsItemSelected. In selection mode only id 3 is
        // offered.
        if (selectionMode) {
            menu.add(0, 3, 0, R.string.downloads_clear_selected)
        } else {
            menu.add(0, 0, 0, R.string.downloads_add)
            menu.add(0, 1, 1, R.string.downloads_search)
            menu.add(0, 2, 2, R.string.downloads_clear_finished)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            0 -> showAddDialog()
            1 -> {
                searchMode = !searchMode
                search.visibility = if (searchMode) View.VISIBLE else View.GONE
                // Leaving search mode empties the field as well as hiding it.
                if (!searchMode) search.setText("")
            }
            2 -> lifecycleScope.launch { DownloadsCleanupCoroutine(1, this@DownloadsActivity).run() }
            3 -> AlertDialog.Builder(this)
                .setMessage(R.string.downloads_clear_selected)
                .setPositiveButton(android.R.string.ok, ActionClickListener(ArrayList(selectedIds), this, 4))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        // Back leaves selection mode first; only a second press finishes the activity.
        if (selectionMode) setSelectionMode(false) else super.onBackPressed()
    }

    /** Re-reads the store; with restart, progress polling starts or stops as the rows need it. */
    fun refreshList(restart: Boolean) {
        lifecycleScope.launch { ActivityRefreshAction(this@DownloadsActivity, restart).refreshDownloads() }
    }

    fun loadDownloads(restart: Boolean) = refreshList(restart)

    /**
     * This overload only refilters what is already loaded and does not reread the store.
     */
    fun refreshList() {
        applyFilter()
    }

    fun refreshUi() = applyFilter()

    fun applyFilter() {
        shown.clear()
        // For example, the query " pdf " matches "Report.PDF", because the query is trimmed on
        // every call.
        downloads.filterTo(shown) { searchQuery.isBlank() || it.fileName.contains(searchQuery.trim(), ignoreCase = true) }
        // Rebinds every row, since shown may change anywhere.
        adapter.notifyDataSetChanged()
    }

    fun updateEmptyState() {
        empty.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        // Also ends the pull-to-refresh spinner.
        swipe.isRefreshing = false
    }

    fun setRefreshing(refreshing: Boolean) {
        swipe.isRefreshing = refreshing
    }

    /**
     * coroutineScope returns only after the action and any children it launches in this scope have
     * finished.
     */
    suspend fun pollDownloadProgress() = coroutineScope {
        BackgroundSuspendAction(21, null, this@DownloadsActivity).invokeSuspend(this)
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        // Leaving selection mode drops all ticks. The adapter gets a copy, so later toggles do not
        // alter its set.
        if (!enabled) selectedIds.clear()
        adapter.setSelectionMode(enabled, HashSet(selectedIds))
        invalidateOptionsMenu()
    }

    private fun toggle(download: DownloadEntity) {
        // remove returns false when the id was absent, so the id is added instead; this toggles
        // the tick.
        if (!selectedIds.remove(download.id)) selectedIds.add(download.id)
        adapter.setSelectionMode(true, HashSet(selectedIds))
    }

    private fun showAddDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_download_add, null, false)
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.downloads_add)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The positive button has no listener of its own; the show listener gets the dialog, both
        // input fields and the activity.
        dialog.setOnShowListener(DialogShowListener(dialog, CancelHandle(this, 1), view.findViewById<EditText>(R.id.download_add_url)!!, view.findViewById<EditText>(R.id.download_add_name)!!, this))
        dialog.show()
    }

    /**
     * Prefers the stored content URI. Otherwise it wraps the local path with the authority
     * packageName plus ".fileProvider", and returns null when neither exists.
     */
    private fun fileUri(download: DownloadEntity): Uri? = download.contentUri?.let(Uri::parse)
        ?: download.localPath?.let { FileProvider.getUriForFile(this, "$packageName.fileProvider", File(it)) }

    private fun open(download: DownloadEntity) {
        // A download with no file gives no URI, and nothing happens.
        val uri = fileUri(download) ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, download.mimeType ?: "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.downloads_open_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun share(download: DownloadEntity) {
        val uri = fileUri(download) ?: return
        val send = Intent(Intent.ACTION_SEND).setType(download.mimeType ?: "*/*").putExtra(Intent.EXTRA_STREAM, uri)
        // The grant flag is set on the inner send intent before it is wrapped in the chooser.
        startActivity(Intent.createChooser(send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), getString(R.string.downloads_share)))
    }

    private fun rename(download: DownloadEntity) {
        val input = EditText(this).apply { setText(download.fileName) }
        AlertDialog.Builder(this)
            .setTitle(R.string.downloads_rename)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // The name is trimmed, and a blank one is ignored without renaming.
                if (name.isNotEmpty()) lifecycleScope.launch { syncDownloadFile(this@DownloadsActivity, download.id, name); refreshList(false) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showInfo(download: DownloadEntity) {
        AlertDialog.Builder(this)
            .setTitle(R.string.downloads_info)
            .setMessage(getString(R.string.downloads_info_text, download.fileName, download.url, download.localPath ?: download.contentUri ?: "—"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        @JvmField var classFlags = 0
        @JvmField var classInitTrigger = 0
    }
}
