package unnamed

import dev.qki.browser.ui.music.MusicPlaybackService
import kotlinx.coroutines.CoroutineScope

/**
 * Plays the current queue entry again (PlaybackListener): case 2 after a player error, re-resolving its file;
 * case 3 when the repeat mode replays the track that ended, reusing its file.
 */
class PlaybackCoroutine(private val playbackService: MusicPlaybackService, unused: Any?, private val caseId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        playbackService.playCurrentTrack(caseId == 2)
    }
}
