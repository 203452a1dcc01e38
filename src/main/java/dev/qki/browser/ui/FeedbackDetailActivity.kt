package dev.qki.browser.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.R
import kotlinx.coroutines.launch
import unnamed.BackgroundSuspendAction
import unnamed.BrowserTaskCoroutine
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.FeedbackAdapter
import unnamed.FeedbackThread
import unnamed.SettingsRepository

/** One feedback thread: its messages and a reply box. */
class FeedbackDetailActivity : ContextHolder() {
    /** The views the reply code reaches. */
    class Binding(val title: TextView, val list: RecyclerView, val inputView: TextInputEditText, val actionView: MaterialButton)

    lateinit var binding: Binding
    lateinit var settingsRepo: SettingsRepository

    /** The thread shown, from the "thread_id" extra. */
    var threadId = ""
    var deviceId = ""
    var installId = ""

    /** Id of the newest load request; answers for older requests are dropped. */
    var currentThreadId = 0L

    /** True while a reply is being sent. */
    var sending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_detail)
        EdgeToEdgeHelper.apply(this, findViewById<View>(R.id.feedback_root)!!)
        settingsRepo = SettingsRepository(this)
        threadId = intent.getStringExtra("thread_id").orEmpty()
        findViewById<MaterialToolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }
        binding = Binding(findViewById<TextView>(R.id.feedback_thread_subject)!!, findViewById<RecyclerView>(R.id.feedback_messages)!!, findViewById<TextInputEditText>(R.id.feedback_input)!!, findViewById<MaterialButton>(R.id.feedback_send)!!)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.actionView.setOnClickListener {
            val text = binding.inputView.text?.toString()?.trim().orEmpty()
            if (text.isNotEmpty() && !sending) {
                sending = true
                binding.actionView.isEnabled = false
                lifecycleScope.launch { BackgroundSuspendAction(25, this@FeedbackDetailActivity, text).invokeSuspend(null) }
            }
        }
        reloadThread()
    }

    fun reloadThread() {
        val requestId = ++currentThreadId
        lifecycleScope.launch { BrowserTaskCoroutine(3, requestId, this@FeedbackDetailActivity) }
    }

    fun showThread(thread: FeedbackThread) {
        binding.title.text = thread.subject.ifBlank { getString(R.string.feedback_untitled) }
        binding.list.adapter = FeedbackAdapter(ArrayList(thread.messages))
        binding.list.scrollToPosition(maxOf(0, thread.messages.size - 1))
    }
}
