package unnamed

import android.content.Context
import android.webkit.WebSettings

/** Loads the system WebView once at start-up so the first page opens without that delay. */
object WebViewHolder {
    @JvmStatic
    fun prepare(context: Context) {
        WebSettings.getDefaultUserAgent(context.applicationContext)
    }
}
