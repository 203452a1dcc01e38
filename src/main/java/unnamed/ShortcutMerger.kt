package unnamed

import android.net.Uri
import java.util.Locale
import java.util.UUID

/** Adds page addresses to the home shortcuts. */
object ShortcutMerger {
    /** The current shortcuts in their order, then one new shortcut for each address of [urls] not yet among them. */
    @JvmStatic
    fun merge(current: List<HomeShortcut>, urls: List<String>): List<HomeShortcut> {
        val merged = ArrayList(current)
        val known = current.mapTo(HashSet()) { key(it.url) }
        for (url in urls) {
            val trimmed = url.trim()
            if (trimmed.isEmpty() || !known.add(key(trimmed))) continue
            val title = Uri.parse(trimmed).host?.removePrefix("www.") ?: trimmed
            merged.add(HomeShortcut(UUID.randomUUID().toString(), title, trimmed, null, null, "user", false))
        }
        return merged
    }

    private fun key(url: String): String = url.trim().trimEnd('/').lowercase(Locale.ROOT)
}
