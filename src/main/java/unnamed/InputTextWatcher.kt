package unnamed

import android.text.Editable
import android.text.TextWatcher
import dev.qki.browser.MainActivity

/** Kind 0: the home search box feeds the omnibox suggestions; kind 1: the find bar searches the page. */
class InputTextWatcher(private val activity: MainActivity, private val kind: Int) : TextWatcher {
    private val suggestions by lazy { OmniboxTextWatcher(activity.binding.searchInput, activity) }

    override fun afterTextChanged(s: Editable?) {
        if (kind == 0) suggestions.afterTextChanged(s) else activity.findInPage(0)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
