package unnamed

import dev.qki.browser.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the omnibox suggestions for the typed text; run on the IO dispatcher by CoroutineTask2. */
class SuggestionLoadTask(
    private val activity: MainActivity,
    private val query: String?,
    private val historyTitle: String?,
    private val bookmarkTitle: String?,
    private val searchTitle: String?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Any> {
    override suspend fun invoke(scope: CoroutineScope): List<Any> =
        SearchSuggestionsLoader(activity, query ?: "", historyTitle ?: "", bookmarkTitle ?: "", searchTitle).load()
}
