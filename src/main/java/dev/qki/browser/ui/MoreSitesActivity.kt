package dev.qki.browser.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CancelHandle
import unnamed.ContextHolder
import unnamed.CoroutineBlock
import unnamed.EdgeToEdgeHelper
import unnamed.HomeShortcut
import unnamed.HomeSiteStore
import unnamed.MoreSitesHandler
import unnamed.ShortcutManager2
import unnamed.SiteEntry
import unnamed.SiteListResult
import unnamed.SiteSyncService
import unnamed.loadMoreSites

/**
 * The site catalog: popular sites, or the results of a search. Each row's button adds the site to
 * the home screen or removes it; a tap opens the site, a long press edits its home copy.
 */
class MoreSitesActivity : ContextHolder() {
    lateinit var binding: Binding
    lateinit var homeSiteStore: HomeSiteStore

    /** The sites shown now. */
    var siteState: SiteListResult? = null
    private val adapter = SitesAdapter()

    /** The screen's views. */
    class Binding(val root: View, val title: TextView, val progress: View, val empty: View, val list: RecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_sites)
        binding = Binding(
            requireViewById(R.id.more_sites_root),
            requireViewById(R.id.more_sites_heading),
            requireViewById(R.id.more_sites_progress),
            requireViewById(R.id.more_sites_empty),
            requireViewById(R.id.more_sites_list),
        )
        EdgeToEdgeHelper.apply(this, binding.root)
        homeSiteStore = HomeSiteStore(applicationContext)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        val search = requireViewById<EditText>(R.id.more_sites_search)
        search.setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val query = view.text.toString()
            lifecycleScope.launch { loadMoreSites(query) }
            true
        }
        lifecycleScope.launch { loadMoreSites("") }
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    fun showSites(sites: SiteListResult) {
        siteState = sites
        binding.empty.visibility = if (sites.items.isEmpty()) View.VISIBLE else View.GONE
        binding.list.visibility = if (sites.items.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    /** Drops the catalog sites the user removed from home before (the hidden catalog). */
    suspend fun loadSites(sites: SiteListResult?): SiteListResult? {
        if (sites == null) return null
        val hidden = SiteSyncService.loadCatalogFromActivity(this)
        val items = sites.items.filter { it.id == null || it.id !in hidden.serverIds }
        return SiteListResult(items, sites.total, sites.limit, sites.offset)
    }

    /** Puts [site] on the home screen unless it is there already. */
    suspend fun addSite(site: SiteEntry) {
        if (homeSiteStore.findItem(site.id, site.sourceKey, site.url) != null) {
            Toast.makeText(this, R.string.more_sites_already_added, Toast.LENGTH_SHORT).show()
            return
        }
        val shortcuts = withContext(Dispatchers.IO) { ShortcutManager2.loadShortcuts(this@MoreSitesActivity).orEmpty() }
        if (shortcuts.size >= DEFAULT_SITE_COUNT) {
            Toast.makeText(this, R.string.more_sites_home_full, Toast.LENGTH_SHORT).show()
            return
        }
        val added = HomeShortcut(site.sourceKey ?: UUID.randomUUID().toString(), site.title, site.url, site.iconUrl, site.id, site.source, site.ageGateEnabled)
        ShortcutManager2.updateShortcuts(lifecycleScope, this, (shortcuts + added).take(DEFAULT_SITE_COUNT))
        Toast.makeText(this, R.string.more_sites_added, Toast.LENGTH_SHORT).show()
        refreshList()
    }

    /** Takes [site] off the home screen. */
    suspend fun removeSite(site: SiteEntry) {
        CoroutineBlock(3, this, site).invoke(null)
        refreshList()
    }

    fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    private inner class SitesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = siteState?.items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.setPadding(32, 16, 32, 16)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.addView(TextView(parent.context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(parent.context))
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val site = siteState!!.items[position]
            val row = holder.itemView as LinearLayout
            val label = row.getChildAt(0) as TextView
            val button = row.getChildAt(1) as Button
            label.text = site.title.ifBlank { site.url } + "\n" + site.url
            val onHome = MoreSitesHandler(this@MoreSitesActivity, 0).invoke(site) != null
            button.setText(if (onHome) R.string.more_sites_remove else R.string.more_sites_add)
            button.setOnClickListener { CancelHandle(this@MoreSitesActivity, 3).invoke(site, !onHome) }
            row.setOnClickListener {
                MoreSitesHandler(this@MoreSitesActivity, 2).invoke(site)
                val intent = Intent(this@MoreSitesActivity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("extra_open_url", site.url)
                startActivity(intent)
                finish()
            }
            row.setOnLongClickListener {
                MoreSitesHandler(this@MoreSitesActivity, 1).invoke(site)
                true
            }
        }
    }

    companion object {
        @JvmField var COMPANION_ID = 0

        /** Most home shortcuts kept (the home grid publishes at most 48). */
        @JvmField var DEFAULT_SITE_COUNT = 48
        @JvmField var classInitTrigger = 0
    }
}
