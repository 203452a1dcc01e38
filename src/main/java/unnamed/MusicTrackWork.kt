package unnamed

import dev.qki.browser.ui.music.MusicPlaybackService

/** The play job MusicSyncer launches in the service scope: plays the service's current queue entry. */
suspend fun launchTrackWork(svc: MusicPlaybackService) = svc.playCurrentTrack(false)
