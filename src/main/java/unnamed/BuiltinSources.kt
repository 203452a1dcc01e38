/*
 * Loads the book sources bundled as a UTF-8 JSON asset, closing the stream after reading, and
 * parses them with the novel engine.
 */
package unnamed

import android.content.Context
import dev.qki.browser.novel.NovelEngine
import io.legado.app.data.entities.BookSource

/** The book sources shipped with the app (assets/novel/builtin_sources.json). */
object BuiltinSources {
    const val ASSET = "novel/builtin_sources.json"

    fun load(context: Context): List<BookSource> {
        val json = context.assets.open(ASSET).use { it.readBytes().toString(Charsets.UTF_8) }
        return NovelEngine.parseBookSources(json)
    }
}
