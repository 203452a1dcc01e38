package io.legado.app.utils

import java.net.URL

object NetworkUtils {

    /** [relativePath] made absolute against [baseUrl]; left as it is when that fails. */
    fun getAbsoluteURL(baseUrl: String?, relativePath: String): String {
        val rel = relativePath.trim()
        if (baseUrl.isNullOrBlank() || rel.startsWith("data:") || rel.startsWith("javascript:")) return rel
        val base = baseUrl.substringBefore(",{")
        return runCatching { URL(URL(base), rel).toString() }.getOrDefault(rel)
    }
}
