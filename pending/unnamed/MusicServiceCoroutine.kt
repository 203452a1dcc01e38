package unnamed

import dev.qki.browser.ui.music.MusicPlaybackService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The IO work always completes before the caseId check, and playback starts only for case 0.
 */
suspend fun MusicServiceCoroutine(caseId: Int, playbackService: MusicPlaybackService, controller: Conversation) {

    withContext(Dispatchers.IO, PlaybackServiceLambda(playbackService, controller, null, 0))

    when (caseId) {
        0 -> {
            // The main-thread action is posted first, then the current track is played.
            playbackService.runOnMainThread(PlaybackServiceAction(playbackService, 5))
            playbackService.playCurrentTrack(true)
        }
    }
}
