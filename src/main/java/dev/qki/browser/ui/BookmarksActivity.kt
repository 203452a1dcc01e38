/*
 * Loads bookmarks through BookmarksCoroutine and keeps them in bookmarks, whose setter mirrors
 * each new list into allItems. Every edit of the search box passes the whole text to the
 * LruMemoryCache filter. A toolbar menu item clears all bookmarks through the same coroutine
 * helper, and reloadBookmarks reruns the load.
 */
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
import dev.qki.browser.data.BookmarkEntity
import kotlinx.coroutines.launch
import unnamed.BookmarksCoroutine
import unnamed.BrowserListAdapter
import unnamed.ContextHolder
import unnamed.DataRepository
import unnamed.EdgeToEdgeHelper
import unnamed.LruMemoryCache

/** The saved bookmarks: a search box filters them, a row opens its page, the row button deletes it. */
class BookmarksActivity : ContextHolder() {
    /**
     * Built in onCreate from the application context, so the repository does not hold this
     * activity.
     */
    lateinit var dataRepo: DataRepository
    lateinit var binding: Binding

    /** Every bookmark as last loaded; the list shows those matching [query]. */
    var bookmarks: List<BookmarkEntity> = emptyList()
        set(value) {
            field = value
            // Assigning bookmarks always refreshes allItems too, so the two lists never differ
            // after a load.
            allItems = value
        }
    @JvmField var allItems: List<BookmarkEntity> = emptyList()
    @JvmField var query = ""
    @JvmField var adapter: BrowserListAdapter? = null

    /** The screen's views. */
    class Binding(val root: View, val recyclerView: SafeRecyclerView, val searchInput: EditText)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmarks)
        /**
         * requireViewById throws if an id is missing from the layout, instead of returning null.
         */
        binding = Binding(
            requireViewById(R.id.bookmarks_root),
            requireViewById(R.id.bookmarks_list),
            requireViewById(R.id.bookmarks_search),
        )
        EdgeToEdgeHelper.apply(this, binding.root)
        dataRepo = DataRepository(applicationContext)
        val toolbar = requireViewById<MaterialToolbar>(R.id.bookmarks_toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        /**
         * The item is added in code; returning true marks the click as handled.
         */
        toolbar.menu.add(R.string.bookmarks_clear_all).setOnMenuItemClickListener {
            lifecycleScope.launch { BookmarksCoroutine(this@BookmarksActivity).clearAllBookmarks() }
            true
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        /**
         * Built with this activity and the value 11; the text watcher below is its only caller.
         */
        val filter = LruMemoryCache(this, 11)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit with the full current text; a null Editable is passed on
                // as null.
                filter.filterList(s?.toString())
            }
        })
        /**
         * First load when the screen opens.
         */
        reloadBookmarks()
    }

    fun reloadBookmarks() {
        // Each call starts a separate coroutine in lifecycleScope, so loads end when the activity
        // is destroyed.
        lifecycleScope.launch { BookmarksCoroutine(this@BookmarksActivity).refreshBookmarks() }
    }
}
