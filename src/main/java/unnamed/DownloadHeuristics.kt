package unnamed

import java.util.Locale

/** Tells real downloads from web pages that a site hands to the download listener. */
object DownloadHeuristics {
    /** A page type (HTML) is a download only when the server marks it as an attachment. */
    fun isPlausible(url: String, contentDisposition: String?, mimeType: String?): Boolean {
        if (contentDisposition?.lowercase(Locale.US)?.contains("attachment") == true) return true
        val type = mimeType?.substringBefore(';')?.trim()?.lowercase(Locale.US)
        return type != "text/html" && type != "application/xhtml+xml"
    }
}
