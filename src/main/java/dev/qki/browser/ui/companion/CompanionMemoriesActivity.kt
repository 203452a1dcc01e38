package dev.qki.browser.ui.companion

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import dev.qki.browser.R
import kotlinx.coroutines.launch
import unnamed.BrowserListAdapter
import unnamed.CompanionMemoriesLoader
import unnamed.CompanionMemoryDialogHandler
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.SettingsRepository

/** The companion's memories about the user: listed, edited and deleted one by one. */
class CompanionMemoriesActivity : ContextHolder() {
    lateinit var settingsRepo: SettingsRepository
    lateinit var binding: Binding
    lateinit var adapter: BrowserListAdapter

    /** The views the memory jobs use. */
    class Binding(@JvmField val recyclerView: RecyclerView, @JvmField val emptyView: TextView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_companion_memories)
        EdgeToEdgeHelper.apply(this, findViewById<View>(R.id.companion_memories_root)!!)
        settingsRepo = SettingsRepository(this)
        findViewById<MaterialToolbar>(R.id.companion_memories_toolbar)!!.setNavigationOnClickListener { finish() }
        binding = Binding(findViewById(R.id.companion_memories_list)!!, findViewById(R.id.companion_memories_empty)!!)
        adapter = BrowserListAdapter(CompanionMemoryDialogHandler(this, 0), CompanionMemoryDialogHandler(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        refreshList()
    }

    /** The access token, blank when signed out. */
    suspend fun loadToken(): String = settingsRepo.getSettingsSnapshot()

    /** Loads the memory list again. */
    fun refreshList() {
        lifecycleScope.launch { CompanionMemoriesLoader(0, this@CompanionMemoriesActivity).loadMemories() }
    }

    fun refresh() = refreshList()

    companion object {
        @JvmField var REQUEST_CODE = 0
        @JvmField var classFlags = 0
    }
}
