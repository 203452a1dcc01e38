/*
 * Builds the screen in code: an edit toggle, a RecyclerView backed by MenuAdapter with an
 * ItemTouchHelper for dragging, and a save button that starts disabled. Loading the stored order
 * runs in a coroutine launched from onCreate. The flags here are shared with the helper objects
 * that receive this activity. save defers while loaded is false by setting pendingSave. saveMenu
 * clears the pending flags and hands a copy of both adapter lists to CustomizeMenuSaver.
 */
package dev.qki.browser.ui

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.qki.browser.R
import kotlinx.coroutines.launch
import unnamed.ActionLambda
import unnamed.AdblockListUpdateTask
import unnamed.CallbackDispatcher2
import unnamed.ContextHolder
import unnamed.CustomizeMenuSaver
import unnamed.ItemTouchCallback
import unnamed.MenuAdapter
import unnamed.SettingsRepository
import unnamed.VisibilityLayout

/**
 * Lets the user choose which grid-menu items are shown: in edit mode a tap moves a hidden item to the
 * visible list and rows can be dragged between and within the two lists.
 */
class CustomizeMenuActivity : ContextHolder() {
    lateinit var adapter: MenuAdapter
    lateinit var binding: Binding
    /**
     * Created on first use, from the application context.
     */
    val settingsRepo by lazy { SettingsRepository(applicationContext) }
    @JvmField var editMode = false
    /**
     * Drag is on exactly when edit mode is on; each tap of the edit button sets both.
     */
    @JvmField var dragEnabled = false
    /**
     * Cleared in saveMenu together with pendingSave.
     */
    @JvmField var changed = false
    @JvmField var orderChanged = false
    @JvmField var pendingSave = false
    /**
     * While false, save only records a request instead of writing.
     */
    @JvmField var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MenuAdapter()
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The same helper is passed to the drag-start callback, so a row can start a drag from its
        // own handle.
        val dragHelper = ItemTouchHelper(ItemTouchCallback(this, 0))
        dragHelper.attachToRecyclerView(list)
        adapter.onItemClick = CallbackDispatcher2(this, 7)
        adapter.onDragStart = ActionLambda(this, dragHelper, 4)
        val editButton = Button(this)
        editButton.text = getString(R.string.customize_menu_edit)
        editButton.setOnClickListener {
            editMode = !editMode
            dragEnabled = editMode
        }
        val saveButton = Button(this)
        saveButton.text = getString(R.string.customize_menu_save)
        // Enabled once the stored order has been loaded into the adapter.
        saveButton.isEnabled = false
        saveButton.setOnClickListener { save() }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(editButton)
        // Zero height with weight 1 lets the list fill the space between the two buttons.
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(saveButton)
        binding = Binding(root, list, saveButton)
        setContentView(root)
        lifecycleScope.launch { AdblockListUpdateTask().refreshCustomizeMenu(this@CustomizeMenuActivity) }
    }

    /** The screen's views. */
    class Binding(val root: LinearLayout, val list: RecyclerView, val saveButton: Button)

    /** Saves now, or once the stored order has been loaded. */
    fun save() {
        if (!loaded) {
            // Records the request; saveMenu clears it again when it runs.
            pendingSave = true
            return
        }
        saveMenu()
    }

    fun saveMenu() {
        pendingSave = false
        // Both flags are reset before the write is launched, not after it finishes.
        orderChanged = false
        // The lists are copied, so drags made after tapping save do not change the layout being
        // written.
        val layout = VisibilityLayout(ArrayList(adapter.visibleItems), ArrayList(adapter.hiddenItems))
        lifecycleScope.launch { CustomizeMenuSaver(layout, this@CustomizeMenuActivity, 1).save() }
    }

    companion object {
        @JvmField var REQUEST_CODE = 0
        @JvmField var DEFAULT_FLAGS = 0
    }
}
