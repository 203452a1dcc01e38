/*
 * Picks the music screen's coroutine work by case. Cases 0 and 1 feed state from the view model or
 * the shared syncer into a collector tagged with that case. Other cases run an image file load
 * through the activity's lifecycle helper.
 */
package unnamed

import dev.qki.browser.ui.music.MusicActivity

// Cases 0 and 1 collect state flows that never complete.
class MusicUiCoroutine(private val musicActivity: MusicActivity, unused: Any?, private val caseId: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
    when (caseId) {
        0 -> musicActivity.viewModel.resultSource.collect(MusicStateCollector(musicActivity, 0))
        1 -> MusicSyncer.stateHolder.collect(MusicStateCollector(musicActivity, 1))
        else -> musicActivity.executeWithLifecycle(ImageFileLoader(musicActivity, null, 25))
    }
}
}
