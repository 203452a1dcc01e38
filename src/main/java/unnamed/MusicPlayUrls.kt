package unnamed

import android.net.Uri
import java.util.Locale

/** Tidies a resolved play URL and gives the headers its host expects. */
object MusicPlayUrls {
    /** Trims blanks and quotes; a protocol-relative URL ("//host/...") gets https. */
    @JvmStatic
    fun normalize(url: String): String {
        val trimmed = url.trim().trim('"').trim()
        return if (trimmed.startsWith("//")) "https:$trimmed" else trimmed
    }

    /** The Referer of the music service whose CDN the URL is on; none for other hosts. */
    @JvmStatic
    fun headersFor(url: String): Map<String, String> {
        val host = runCatching { Uri.parse(url).host }.getOrNull()?.lowercase(Locale.ROOT) ?: return emptyMap()
        val referer = when {
            host.contains("kugou") -> "https://www.kugou.com/"
            host.contains("kuwo") -> "http://www.kuwo.cn/"
            host.contains("126.net") || host.contains("163.com") -> "https://music.163.com/"
            host.contains("qq.com") || host.contains("gtimg") -> "https://y.qq.com/"
            host.contains("migu") -> "https://music.migu.cn/"
            else -> return emptyMap()
        }
        return mapOf("Referer" to referer)
    }
}
