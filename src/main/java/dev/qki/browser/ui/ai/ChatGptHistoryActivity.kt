package dev.qki.browser.ui.ai

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import kotlinx.coroutines.launch

/**
 * The AI chat's saved conversations, newest first. Tapping one returns its id (extra
 * `conversation_id`) to the chat screen.
 */
class ChatGptHistoryActivity : AppCompatActivity() {
    @JvmField var allItems: List<Any?> = emptyList()
    @JvmField var query = ""
    @JvmField var adapter: unnamed.BrowserListAdapter? = null

    fun showEmptyState(empty: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.chatgpt_history_title)
        val list = ListView(this)
        val empty = TextView(this).apply { setText(R.string.chatgpt_history_empty) }
        setContentView(list)
        lifecycleScope.launch {
            val items = BrowserApp.instance.database.chatGptDao().getRecent()
            if (items.isEmpty()) {
                setContentView(empty)
                return@launch
            }
            val labels = items.map { item -> if (item.preview.isBlank()) item.title else item.title + "\n" + item.preview }
            list.adapter = ArrayAdapter(this@ChatGptHistoryActivity, android.R.layout.simple_list_item_1, labels)
            list.setOnItemClickListener { _, _, position, _ ->
                setResult(RESULT_OK, Intent().putExtra("conversation_id", items[position].id))
                finish()
            }
        }
    }
}
