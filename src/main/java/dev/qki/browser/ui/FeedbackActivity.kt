package dev.qki.browser.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.R
import kotlinx.coroutines.launch
import unnamed.BrowserTaskCoroutine
import unnamed.CallbackDispatcher2
import unnamed.ContextHolder
import unnamed.DialogShowListener
import unnamed.EdgeToEdgeHelper
import unnamed.FeedbackThread
import unnamed.MixedListAdapter
import unnamed.SettingsRepository

/** The device's feedback threads; a new one is written in a dialog, a row opens the thread. */
class FeedbackActivity : ContextHolder() {
    lateinit var settingsRepo: SettingsRepository

    /** Device id the threads are listed and created under; filled from the install id on first use. */
    var threadId = ""
    var deviceId = ""

    /** Id of the newest list request; answers for older requests are dropped. */
    var currentRequestId = 0L
    private lateinit var list: RecyclerView
    private lateinit var empty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        EdgeToEdgeHelper.apply(this, findViewById<View>(R.id.feedback_root)!!)
        settingsRepo = SettingsRepository(this)
        findViewById<MaterialToolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }
        list = findViewById<RecyclerView>(R.id.feedback_list)!!
        list.layoutManager = LinearLayoutManager(this)
        empty = findViewById<TextView>(R.id.feedback_empty)!!
        findViewById<View>(R.id.feedback_new)!!.setOnClickListener { showNewDialog() }
    }

    override fun onResume() {
        super.onResume()
        val requestId = ++currentRequestId
        lifecycleScope.launch { BrowserTaskCoroutine(2, requestId, this@FeedbackActivity) }
    }

    fun showPage(threads: List<FeedbackThread>) {
        list.adapter = MixedListAdapter(ArrayList(threads), CallbackDispatcher2(this, 10))
        empty.visibility = if (threads.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showNewDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null, false)
        val subject = view.findViewById<TextInputEditText>(R.id.feedback_subject)!!
        val body = view.findViewById<TextInputEditText>(R.id.feedback_body)!!
        val contact = view.findViewById<TextInputEditText>(R.id.feedback_contact)!!
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.feedback_new)
            .setView(view)
            .setPositiveButton(R.string.feedback_send, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener(DialogShowListener(dialog, subject, body, contact, this, 2))
        dialog.show()
    }

    companion object {
        @JvmField var REQUEST_CODE = 0
        @JvmField var CLASS_FLAGS = 0
    }
}
