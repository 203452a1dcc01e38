/*
 * Turns each edit of the focused omnibox field into a suggestion load in the activity's lifecycle
 * scope. Only the latest load's Job is kept, so each call to load cancels the previous one before
 * it starts the next.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Reloads the omnibox suggestions for the typed text; a newer keystroke cancels the older load. */
class OmniboxTextWatcher(private val input: EditText, private val activity: MainActivity) : TextWatcher {
    private var job: Job? = null

    override fun afterTextChanged(s: Editable?) {
        // Text set while the field is unfocused starts no load. A null Editable is loaded as the
        // empty query.
        if (input.isFocused) load(s?.toString() ?: "")
    }

    fun load(query: String) {
        job?.cancel()
        // CoroutineTask2 is used as the coroutine body only through this unchecked cast, so its
        // invoke must match the suspend CoroutineScope receiver shape.
        @Suppress("UNCHECKED_CAST")
        val task = CoroutineTask2(
            query, activity,
            activity.getString(R.string.omnibox_kind_history),
            activity.getString(R.string.omnibox_kind_bookmark),
            activity.getString(R.string.omnibox_kind_query), null, 2,
        ) as suspend CoroutineScope.() -> Unit
        // lifecycleScope also cancels this job when the activity is destroyed, so a load never
        // outlives the activity.
        job = activity.lifecycleScope.launch(block = task)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
