package dev.qki.browser.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import dev.qki.browser.R
import dev.qki.browser.data.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActionAdapter
import unnamed.BrowserListAdapter
import unnamed.ContextHolder
import unnamed.DataRepository
import unnamed.EdgeToEdgeHelper
import unnamed.HistoryLoadContinuation
import unnamed.HistoryRefreshJob
import unnamed.VideoCallback

/** Visited pages, newest first: a search box filters them, a row opens its page; the menu clears all. */
class HistoryActivity : ContextHolder() {
    lateinit var dataRepo: DataRepository
    lateinit var binding: Binding

    /** The rows as last loaded; the list shows those matching [query]. */
    var historyEntries: List<HistoryEntity> = emptyList()
        set(value) {
            field = value
            entries = value
        }
    @JvmField var entries: List<HistoryEntity> = emptyList()
    @JvmField var query = ""
    @JvmField var adapter: BrowserListAdapter? = null

    /** The screen's views. */
    class Binding(val root: View, val recyclerView: SafeRecyclerView, val searchInput: EditText)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        binding = Binding(
            requireViewById(R.id.history_root),
            requireViewById(R.id.history_list),
            requireViewById(R.id.history_search),
        )
        EdgeToEdgeHelper.apply(this, binding.root)
        dataRepo = DataRepository(applicationContext)
        val toolbar = requireViewById<MaterialToolbar>(R.id.history_toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.menu_history)
        toolbar.menu.findItem(R.id.menu_history_clear_all).setOnMenuItemClickListener(ActionAdapter(this, 0))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val filter = VideoCallback(this, 0)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter.filterList(s?.toString())
            }
        })
        refresh()
    }

    /** Reloads the rows from the database. */
    fun refresh() {
        lifecycleScope.launch { HistoryLoadContinuation.loadAndRender(this@HistoryActivity) }
    }

    /** Deletes one entry, then reloads the rows. */
    fun deleteEntry(entry: HistoryEntity) {
        lifecycleScope.launch { HistoryRefreshJob.refreshHistory(this@HistoryActivity, entry.id) }
    }

    companion object {
        @JvmField var STATE_FLAGS = 0
    }
}
