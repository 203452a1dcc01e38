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
                engine.refreshQueue()
                Unit
            }
            2 -> {
                // The source load finishes on the IO dispatcher before the source list is read, so
                // hasSources reflects the newly loaded list.
                withContext(Dispatchers.IO, SourceLoadTask(engine, 0))
                engine.uiState.update {
                    it.copy(
                        hasSources = !MusicEngineHolder.instance.sources.isEmpty()
                    )
                }
                engine.refreshAll()
                Unit
            }
            3 -> {
                // Only this case returns a value other than Unit, and it is the initializer's
                // result.
                MusicInitializerHolder.instance.initialize(engine.context)
            }
            4 -> {
                // The initializer's result is not used; only the status changes.
                withContext(Dispatchers.IO, MusicEngineTask(engine, 3))
                // WORKING is set only after the initializer has returned on the IO dispatcher.
                engine.uiState.update {
                    it.copy(
                        changeSourceStatus = ChangeSourceStatus.WORKING
                    )
                }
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
