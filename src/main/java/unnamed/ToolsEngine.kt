package unnamed

import android.graphics.Bitmap
import android.net.Uri

/** Icons for launcher shortcuts. */
object ToolsEngine {
    /** The tab's page icon, else the site's own icon; null when there is neither. */
    fun createLauncherIcon(tab: BrowserTab): Bitmap? =
        tab.favicon ?: Uri.parse(tab.url).host?.let { IconFetcher.fetch(it) }
}
