package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import dev.qki.browser.R

/** Spinner rows of the settings screen's search engines, in enum order (position = ordinal). */
class SearchEngineAdapter(context: Context, engines: List<SearchEngine>, settings: BrowserSettings) :
    ArrayAdapter<String>(context, R.layout.item_settings_spinner, engines.map { it.name.lowercase().replaceFirstChar(Char::titlecase) })
