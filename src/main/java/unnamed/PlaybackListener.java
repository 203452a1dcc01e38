/*
 * Turns ExoPlayer events into updates on the music playback service: state changes, retries, track
 * advances and notification refreshes. When a track becomes ready, its duration is checked against
 * the request's declared length, with up to two reloads before giving up. When playback ends, the
 * repeat mode decides what happens next. After an error, playback is relaunched up to two times
 * before the service enters an error state. startOffset and seekPositionMs serve as the two retry
 * counters, and pendingJob holds the progress coroutine, which is cancelled before each
 * replacement.
 */
package unnamed;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import dev.qki.browser.ui.music.MusicPlaybackService;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackListener implements Player.Listener {
    public final MusicPlaybackService service;
    public final ExoPlayer player;

    public PlaybackListener(MusicPlaybackService musicPlaybackService, ExoPlayer audioSessionTask) {
        this.service = musicPlaybackService;
        this.player = audioSessionTask;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        MusicPlaybackService musicPlaybackService = this.service;
        CoroutineScope coroutineScope = musicPlaybackService.coroutineScope;
        MutableStateFlow playbackState = musicPlaybackService.playbackState;
        // Player states 2, 3 and 4 are buffering, ready and ended. Buffering posts an update only
        // when the snapshot is not already marked as buffering.
        if (state != 2) {
            if (state == 3) {
                Conversation musicRequest = ((PlaybackSnapshot) playbackState.getValue()).request;
                ExoPlayer player = this.player;
                long duration = player.getDuration();
                // A negative duration from the player is treated as 0 and then passed on as no
                // measurement, which the acceptance rule lets through.
                if (duration < 0) {
                    duration = 0;
                }
                Long expectedDurationMs = MusicAudioDurations.parseDurationMs(musicRequest != null ? musicRequest.interval : null);
                if (musicRequest != null) {
                    Long actualDurationMs = duration > 0L ? Long.valueOf(duration) : null;
                    // On a mismatch, counter values 0 and 1 each allow one stop-and-reload. On the
                    // next mismatch the player is stopped and cleared, the other coroutine variant
                    // is launched, and state variant 4 is posted.
                    if (!MusicAudioDurations.isDurationAcceptable(expectedDurationMs, actualDurationMs)) {
                        Log.w("MusicPlayback", "exo duration mismatch expected=" + expectedDurationMs + " actual=" + duration + " retries=" + musicPlaybackService.startOffset);
                        int retries = musicPlaybackService.startOffset;
                        if (retries < 2) {
                            musicPlaybackService.startOffset = retries + 1;
                            musicPlaybackService.getPlayer().stop();
                            musicPlaybackService.getPlayer().clearMediaItems();
                            Coroutines.launch(coroutineScope, null, null, new MusicServiceCoroutine(musicPlaybackService, musicRequest, null, 0), 3);
                            return;
                        }
                        musicPlaybackService.getPlayer().stop();
                        musicPlaybackService.getPlayer().clearMediaItems();
                        Coroutines.launch(coroutineScope, null, null, new MusicServiceCoroutine(musicPlaybackService, musicRequest, null, 1), 3);
                        musicPlaybackService.runOnMainThread(new ServiceStateUpdate(musicPlaybackService, 4));
                        musicPlaybackService.refreshNotification(((PlaybackSnapshot) playbackState.getValue()).request);
                        return;
                    }
                }
                // Reaching this point means the track was accepted, so both retry counters go back
                // to 0 before the duration is published.
                musicPlaybackService.startOffset = 0;
                musicPlaybackService.seekPositionMs = 0;
                musicPlaybackService.runOnMainThread(new DurationUpdate(player, duration));
                if (player.isPlaying()) {
                    Job job = musicPlaybackService.pendingJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // The previous progress job is cancelled first, so at most one is left
                    // referenced in pendingJob.
                    musicPlaybackService.pendingJob = Coroutines.launch(coroutineScope, null, null, new CoroutineBlock(4, null, musicPlaybackService), 3);
                }
                musicPlaybackService.refreshNotification(((PlaybackSnapshot) playbackState.getValue()).request);
                return;
            }
            if (state == 4) {
                // Repeat mode by ordinal: 0 and 3 advance to the next track, and 1 cancels the
                // play job and relaunches playback. 2 advances unless the current index is at or
                // past the last playlist index; there it rewinds to 0, pauses and posts state
                // variant 2.
                int ordinal = musicPlaybackService.repeatMode.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        Job job = musicPlaybackService.playJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        musicPlaybackService.playJob = Coroutines.launch(coroutineScope, null, null, new PlaybackCoroutine(musicPlaybackService, null, 3), 3);
                        return;
                    }
                    if (ordinal == 2) {
                        if (musicPlaybackService.currentIndex >= SingletonList.lastIndex(musicPlaybackService.playlist)) {
                            Job job = musicPlaybackService.pendingJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            musicPlaybackService.getPlayer().seekTo(0L);
                            musicPlaybackService.getPlayer().pause();
                            musicPlaybackService.runOnMainThread(new ServiceStateUpdate(musicPlaybackService, 2));
                            musicPlaybackService.refreshNotification(((PlaybackSnapshot) playbackState.getValue()).request);
                            return;
                        }
                        musicPlaybackService.advanceTrack(false);
                        return;
                    }
                    if (ordinal != 3) {
                        // Any other ordinal goes to Logger2.noWhenBranchMatched and then returns.
                        Logger2.noWhenBranchMatched();
                        return;
                    }
                }
                musicPlaybackService.advanceTrack(false);
                return;
            }
        } else if (!((PlaybackSnapshot) playbackState.getValue()).isBuffering) {
            musicPlaybackService.runOnMainThread(new ByteTransformer(17));
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // The playing flag is posted first. The progress job is then restarted when playing or
        // cancelled when not, and the notification is refreshed in both cases.
        this.service.runOnMainThread(new ModeOption(0, playing));
        MusicPlaybackService musicPlaybackService = this.service;
        if (playing) {
            musicPlaybackService.cancelPrepare();
            Job job = musicPlaybackService.pendingJob;
            if (job != null) {
                job.cancel(null);
            }
            musicPlaybackService.pendingJob = Coroutines.launch(musicPlaybackService.coroutineScope, null, null, new CoroutineBlock(4, null, musicPlaybackService), 3);
            musicPlaybackService.showNotification();
        } else {
            Job job = musicPlaybackService.pendingJob;
            if (job != null) {
                job.cancel(null);
            }
        }
        musicPlaybackService.refreshNotification(((PlaybackSnapshot) musicPlaybackService.playbackState.getValue()).request);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        MusicPlaybackService musicPlaybackService = this.service;
        Log.w("MusicPlayback", "playback error", error);
        // Counter values 0 and 1 each relaunch playback. After that, the progress job is cancelled
        // and state variant 3 is posted; only an accepted ready track resets this counter.
        int retries = musicPlaybackService.seekPositionMs;
        if (retries < 2) {
            musicPlaybackService.seekPositionMs = retries + 1;
            Coroutines.launch(musicPlaybackService.coroutineScope, null, null, new PlaybackCoroutine(musicPlaybackService, null, 2), 3);
            return;
        }
        Job job = musicPlaybackService.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        musicPlaybackService.runOnMainThread(new ServiceStateUpdate(musicPlaybackService, 3));
        musicPlaybackService.refreshNotification(((PlaybackSnapshot) musicPlaybackService.playbackState.getValue()).request);
    }

    @Override
    public final void onAudioSessionIdChanged(int record) {
        // Each new audio session id is handed to the service's equalizer setup.
        this.service.applyEqualizer(record);
    }
}
