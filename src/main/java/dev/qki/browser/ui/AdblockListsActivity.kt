/*
 * Lists each entry of SubscriptionList.SUBSCRIPTIONS as a checkbox labelled with its id and when
 * it was last checked, and collects the ticked ids. The update button passes those ids, or null
 * when none are ticked, to a BackgroundSuspendAction. The updating flag and the progress bar stand
 * in the way of a second start. Custom rules are read from a file under filesDir when the screen
 * opens. Saving writes that file on the IO dispatcher, hands the text to AdBlockManager, and shows
 * a toast on the main thread.
 */
package dev.qki.browser.ui

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import dev.qki.browser.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdBlockManager
import unnamed.AdBlockCache
import unnamed.BackgroundSuspendAction
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.FilterRefreshResult
import unnamed.ImageFileLoader
import unnamed.SubscriptionList

/** The filter lists the ad blocker uses, when each was last checked, a manual update, and the user's own rules. */
class AdblockListsActivity : ContextHolder() {
    /**
     * Set when an update starts; while it is true, further taps on the update button do nothing.
     */
    var updating = false
    /**
     * Ticked list ids, kept across refreshList so rebuilt rows keep their checks. The set ignores
     * duplicate ticks and keeps tick order.
     */
    private val selected = LinkedHashSet<String>()
    private lateinit var rows: LinearLayout
    private lateinit var progress: ProgressBar
    private lateinit var update: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adblock_lists)
        EdgeToEdgeHelper.apply(this, findViewById<View>(R.id.adblock_root)!!)
        findViewById<MaterialToolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }
        rows = findViewById<LinearLayout>(R.id.adblock_rows)!!
        progress = findViewById<ProgressBar>(R.id.adblock_progress)!!
        update = findViewById<Button>(R.id.adblock_update)!!
        update.setOnClickListener {
            if (!updating) {
                updating = true
                showProgress(true)
                // An empty selection becomes null, meaning every list. Otherwise the ids are
                // copied, so ticks made during the update do not change the set already handed
                // over.
                val names = if (selected.isEmpty()) null else HashSet(selected)
                // Runs inside lifecycleScope, so the action is cancelled if the activity is
                // destroyed.
                lifecycleScope.launch { BackgroundSuspendAction(0, names, this@AdblockListsActivity).invokeSuspend(this) }
            }
        }
        val customRules = findViewById<EditText>(R.id.adblock_custom_rules)!!
        // readCustomRules returns null when nothing was saved, which leaves the field empty.
        customRules.setText(readCustomRules(this))
        findViewById<Button>(R.id.adblock_custom_save)!!.setOnClickListener {
            val text = customRules.text.toString()
            // The file write runs off the main thread; only the toast returns to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                // mkdirs creates the adblock folder on the first save; writeText replaces the
                // whole file each time.
                customRulesFile(this@AdblockListsActivity).apply { parentFile?.mkdirs() }.writeText(text)
                // Passes the new rules straight to the blocker, so no restart is needed.
                AdBlockManager.setCustomRules(text)
                withContext(Dispatchers.Main) { Toast.makeText(this@AdblockListsActivity, R.string.adblock_custom_saved, Toast.LENGTH_SHORT).show() }
            }
        }
        refreshList()
    }

    /** Downloads the named lists (all when null) and reloads the rules; blocks for up to three minutes. */
    @Suppress("UNCHECKED_CAST")
    fun updateLists(names: Set<String>?): FilterRefreshResult =
        (ImageFileLoader(this, names, null, 0) as Function2<Any?, Any?, Any?>).invoke(null, null) as FilterRefreshResult

    fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
        // The button is disabled while the bar shows, so the two always flip together.
        update.isEnabled = !show
    }

    fun refreshList() {
        // Rows are rebuilt from scratch on each call.
        rows.removeAllViews()
        for (list in SubscriptionList.SUBSCRIPTIONS) {
            val checked = AdBlockCache.getLastCheckedTime(this, list)
            // Null means the list was never checked. Otherwise a relative phrase is shown, such as
            // "5 minutes ago".
            val time = if (checked == null) getString(R.string.adblock_list_never) else DateUtils.getRelativeTimeSpanString(checked).toString()
            rows.addView(CheckBox(this).apply {
                text = getString(R.string.adblock_list_row, list.id, time)
                // Restores the tick from selected, so a rebuild keeps the user's choice.
                isChecked = list.id in selected
                setOnCheckedChangeListener { _, on -> if (on) selected.add(list.id) else selected.remove(list.id) }
            })
        }
    }

    companion object {
        /**
         * The file lives in the app's private files directory.
         */
        private fun customRulesFile(context: Context) = File(context.filesDir, "adblock/custom_rules.txt")

        /** The user's own rules (null when none were saved); the app loads them at start with its page rules. */
        @JvmStatic
        fun readCustomRules(context: Context): String? = customRulesFile(context).takeIf { it.isFile }?.readText()
    }
}
