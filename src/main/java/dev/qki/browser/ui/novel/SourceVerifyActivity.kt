package dev.qki.browser.ui.novel

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import io.legado.app.help.http.CookieStore
import io.legado.app.help.source.SourceVerificationHelp
import io.legado.app.model.analyzeRule.AnalyzeUrl
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContextHolder
import unnamed.VerificationResultCallback
import unnamed.WebPageClient

/**
 * Shows a book source's page so the user can pass its check (captcha, Cloudflare); the page
 * result then goes back to the engine thread waiting in SourceVerificationHelp.
 */
class SourceVerifyActivity : ContextHolder() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @JvmField var verificationKey: String = ""
    @JvmField var challengeDetected = false
    @JvmField var autoFinish = false
    @JvmField var updateUrlOnStart = true
    private var url = ""
    private var refetchAfterSuccess = false
    private var resultSent = false
    private lateinit var webView: WebView
    private lateinit var urlView: TextView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_source_verify)
        url = intent.getStringExtra("url").orEmpty()
        verificationKey = intent.getStringExtra("verificationKey").orEmpty()
        autoFinish = intent.getBooleanExtra("useBrowser", true)
        refetchAfterSuccess = intent.getBooleanExtra("refetchAfterSuccess", true)
        findViewById<TextView>(R.id.verify_title)!!.text =
            intent.getStringExtra("title") ?: intent.getStringExtra("sourceOrigin").orEmpty()
        urlView = findViewById<TextView>(R.id.verify_url)!!
        findViewById<Button>(R.id.verify_done)!!.setOnClickListener { submitResult() }
        webView = findViewById<WebView>(R.id.verify_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebPageClient(this, 1)
        onUrlChanged(url)
        webView.loadUrl(url)
    }

    /** Shows the page's url and hands its cookies to the engine's cookie store. */
    fun onUrlChanged(pageUrl: String?) {
        if (pageUrl.isNullOrBlank()) return
        urlView.text = pageUrl
        val host = runCatching { URI(pageUrl).host }.getOrNull() ?: return
        val cookie = CookieManager.getInstance().getCookie(pageUrl) ?: return
        lifecycleScope.launch(Dispatchers.IO) { CookieStore.setCookie(host, cookie) }
    }

    /** Sends the result: the url fetched again with the page's cookies, or the page's own html. */
    fun submitResult() {
        if (resultSent) return
        resultSent = true
        if (refetchAfterSuccess) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO + NonCancellable) {
                    val body = runCatching { AnalyzeUrl(url).getStrResponseAwait().body }.getOrNull()
                    SourceVerificationHelp.setResult(verificationKey, body)
                }
                finish()
            }
        } else {
            webView.evaluateJavascript("document.documentElement.outerHTML", VerificationResultCallback(this, 0) as ValueCallback<String>)
        }
    }

    override fun onDestroy() {
        // Leaving without a result frees the waiting engine thread with an empty page.
        if (!resultSent && isFinishing) SourceVerificationHelp.setResult(verificationKey, "")
        webView.destroy()
        super.onDestroy()
    }
}
