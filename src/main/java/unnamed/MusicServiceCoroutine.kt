/*
 * Runs a playback job: it first does the music task work on the IO dispatcher and waits for it.
 * Only for case 0 does it then post a state update to the main thread and play the current track.
 */
package unnamed

import dev.qki.browser.ui.music.MusicPlaybackService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicServiceCoroutine(private val playbackService: MusicPlaybackService, private val controller: Conversation, unused: Any?, private val caseId: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {

    // withContext suspends until the IO work finishes, so playback never starts before it.
    withContext(Dispatchers.IO, MusicTaskLambda(0, null, 0, null, playbackService, controller))

    when (caseId) {
        0 -> {
            playbackService.runOnMainThread(ServiceStateUpdate(playbackService, 5))
            playbackService.playCurrentTrack(true)
        }
    }
}
}
