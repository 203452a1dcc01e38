package io.legado.app.help

import android.util.Log
import io.legado.app.data.entities.BaseSource
import io.legado.app.help.source.SourceVerificationHelp
import io.legado.app.model.analyzeRule.AnalyzeUrl
import kotlinx.coroutines.runBlocking

/** What book-source scripts can call on `java`. */
interface JsExtensions {

    fun getSource(): BaseSource?

    /** Fetches a url (a url template, with options) and returns its body, or the error message. */
    fun ajax(url: Any): String? {
        val urlStr = if (url is List<*>) url.firstOrNull().toString() else url.toString()
        return runCatching {
            runBlocking { AnalyzeUrl(urlStr, source = getSource()).getStrResponseAwait().body }
        }.getOrElse { it.localizedMessage }
    }

    /** Opens the url in the verification browser and returns at once. */
    fun startBrowser(url: String, title: String) {
        SourceVerificationHelp.startBrowser(getSource(), url, title)
    }

    /** Opens the url in the verification browser and waits for the page result. */
    fun startBrowserAwait(url: String, title: String): String =
        SourceVerificationHelp.getVerificationResult(getSource(), url, title, true)

    fun log(msg: Any?): Any? {
        Log.d("JsExtensions", "${getSource()?.getTag().orEmpty()} $msg")
        return msg
    }
}
