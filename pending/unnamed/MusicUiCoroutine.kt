package unnamed

import dev.qki.browser.ui.music.MusicActivity

// Cases 0 and 1 collect state flows that never complete.
suspend fun MusicUiCoroutine(caseId: Int, musicActivity: MusicActivity) {
    // Any caseId other than 0 and 1 runs the lifecycle-bound lambda, so only those two values
    // select a collector.
    when (caseId) {
        0 -> musicActivity.viewModel().state.collect(MusicActivityCollector(musicActivity, 0))
        1 -> MusicSyncer.syncResults.collect(MusicActivityCollector(musicActivity, 1))
        else -> musicActivity.executeWithLifecycle(ActivitySuspendLambda(musicActivity, null, 25))
    }
}
