package dev.qki.browser.ui.ai

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import dev.qki.browser.data.ChatGptConversationEntity
import dev.qki.browser.ui.SafeRecyclerView
import kotlinx.coroutines.launch
import unnamed.ChatHistoryCoroutine
import unnamed.ChatHistoryLoadCoroutine
import unnamed.ChatHistoryStore
import unnamed.EdgeToEdgeHelper
import unnamed.LruMemoryCache

/**
 * The AI chat's saved conversations, newest first: a search box filters them, tapping one returns
 * its id (extra `conversation_id`) to the chat screen, the row button deletes it; the menu clears all.
 */
class ChatGptHistoryActivity : AppCompatActivity() {
    lateinit var historyRepo: ChatHistoryStore
    lateinit var binding: Binding

    /** Every saved conversation as last loaded; the list shows those matching [query]. */
    var allHistory: List<ChatGptConversationEntity> = emptyList()
        set(value) {
            field = value
            allItems = value
        }
    @JvmField var allItems: List<ChatGptConversationEntity> = emptyList()
    @JvmField var query = ""
    @JvmField var adapter: unnamed.BrowserListAdapter? = null

    /** The screen's views. */
    class Binding(val root: View, val historyList: SafeRecyclerView, val searchInput: EditText, val emptyText: TextView)

    /** Shows the empty text in place of the list when no conversation matches. */
    fun showEmptyState(empty: Boolean) {
        binding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
        binding.historyList.visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun updateEmptyState(empty: Boolean) = showEmptyState(empty)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chatgpt_history)
        binding = Binding(
            requireViewById(R.id.chatgpt_history_root),
            requireViewById(R.id.chatgpt_history_list),
            requireViewById(R.id.chatgpt_history_search),
            requireViewById(R.id.chatgpt_history_empty),
        )
        EdgeToEdgeHelper.apply(this, binding.root)
        historyRepo = ChatHistoryStore(applicationContext, BrowserApp.instance.database)
        val toolbar = requireViewById<MaterialToolbar>(R.id.chatgpt_history_toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.menu.add(R.string.chatgpt_history_clear_all).setOnMenuItemClickListener {
            lifecycleScope.launch { ChatHistoryCoroutine.clearHistoryAndRefresh(this@ChatGptHistoryActivity) }
            true
        }
        binding.historyList.layoutManager = LinearLayoutManager(this)
        val filter = LruMemoryCache(this, 12)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter.filterHistory(s?.toString())
            }
        })
        refreshHistory()
    }

    /** Reloads the conversations from the store. */
    fun refreshHistory() {
        lifecycleScope.launch { ChatHistoryCoroutine.refreshHistoryList(this@ChatGptHistoryActivity) }
    }

    fun reloadList() = refreshHistory()

    /** Hands the conversation's id back to the chat screen. */
    fun openHistoryEntry(entry: ChatGptConversationEntity) {
        setResult(RESULT_OK, Intent().putExtra("conversation_id", entry.id))
        finish()
    }

    /** Deletes one conversation, then reloads the list. */
    fun deleteHistoryEntry(entry: ChatGptConversationEntity) {
        lifecycleScope.launch { ChatHistoryLoadCoroutine(entry.id) }
    }
}
