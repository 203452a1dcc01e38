package unnamed

import dev.qki.browser.novel.NovelEngine
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.SearchBook
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Searches the query in each of the sources at once and gives all hits together; a source that
 * fails gives no hits.
 */
class SourceSearchTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val sources: List<*>?,
    @Suppress("UNUSED_PARAMETER") viewModel: NovelViewModel,
    private val query: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): List<SearchBook> =
        sources.orEmpty().filterIsInstance<BookSource>().map { source ->
            scope.async {
                try {
                    NovelEngine.search(source, query, 1)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyList<SearchBook>()
                }
            }
        }.awaitAll().flatten()
}
