package unnamed

import androidx.core.app.ServiceCompat
import dev.qki.browser.ui.music.MusicPlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The music service's idle job (TaskAction case 9 starts it while the player is not playing and
 * cancels it once it plays): after [IDLE_MS] without playback the service leaves the foreground
 * and stops itself; a bound screen keeps it alive until it unbinds.
 */
class ServiceIdleStopTask(
    private val service: MusicPlaybackService,
    unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(IDLE_MS)
        if (!service.isPlaybackActive()) {
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_DETACH)
            service.stopSelf()
        }
    }

    companion object {
        const val IDLE_MS = 10 * 60 * 1000L
    }
}
