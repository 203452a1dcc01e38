package unnamed

import android.webkit.WebSettings
import android.webkit.WebView

private const val DESKTOP_USER_AGENT =
    "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"

/** Applies the page settings (the app-wide ones with the host's overrides) to this web view. */
fun WebView.applySiteSettings(settings: BrowserSettings) {
    val web = this.settings
    web.javaScriptEnabled = settings.javaScriptEnabled
    web.loadsImagesAutomatically = settings.loadsImages
    web.textZoom = settings.textZoom
    web.userAgentString = if (settings.desktopUserAgent) DESKTOP_USER_AGENT else WebSettings.getDefaultUserAgent(context)
}
