/*
 * Copies the JavaScript, image-loading and text-zoom choices into a WebView's settings, always
 * turns DOM storage on, and sets the debugging switch.
 */
package unnamed

import android.annotation.SuppressLint
import android.webkit.WebView

/** Applies the user's browser settings to a WebView. */
object WebSettingsApplier {
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun apply(webView: WebView, settings: BrowserSettings) {
        webView.settings.javaScriptEnabled = settings.javaScriptEnabled
        webView.settings.domStorageEnabled = true
        webView.settings.loadsImagesAutomatically = settings.loadsImages
        webView.settings.textZoom = settings.textZoom
        // setWebContentsDebuggingEnabled is static, so it applies to every WebView in the app
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(settings.webContentsDebuggingEnabled)
    }
}
