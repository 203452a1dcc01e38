package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Coroutine body for the music search screen; [caseIndex] selects which step runs.
 */
class MusicEngineTask(
    private val engine: MusicSearchContext,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                engine.refreshAll()
                Unit
            }
            1 -> {
                engine.refreshSearchQueries()
                Unit
            }
            2 -> {
                // The source load finishes on the IO dispatcher before the source list is read, so
                // playSourceReady (selectedTrack) reflects the newly loaded list.
                withContext(Dispatchers.IO, MusicEngineTask(engine, 3))
                engine.uiState.update {
                    it.copy(
                        selectedTrack = !CacheSingleton.manager!!.sources.isEmpty()
                    )
                }
                engine.refreshAll()
                Unit
            }
            3 -> {
                // Only this case returns a value other than Unit, and it is the initializer's
                // result.
                CacheSingleton.manager!!.initialize(engine.app)
            }
            4 -> {
                // The initializer's result is not used; only the status changes.
                withContext(Dispatchers.IO, MusicEngineTask(engine, 3))
                throw UnsupportedOperationException("changeSourceStatus exists only in the app's own build (a MusicUiState field this one lacks); nothing runs case 4")
                Unit
            }
            else -> {
                // Any index outside 0 to 4 behaves like case 0.
                engine.refreshAll()
                Unit
            }
        }
    }
}
