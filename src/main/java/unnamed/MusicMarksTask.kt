package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The download keys and favorite keys used to mark search hits (MusicTaskLambda kind 1), or null
 * when a repository read fails; CoroutineTask2 runs it beside the search.
 */
class MusicMarksTask(
    private val model: MusicSearchContext,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        MusicTaskLambda(1, null, 0, null, null, model).run()
}
