/*
 * Drives seeking from the music screen's seek bar and treats its progress as thousandths of the
 * track. While the user drags, the time label previews the target position. On release, the
 * registered service's player seeks there and the new position is posted to the playback snapshot.
 * The activity's seeking flag stays set for the whole drag.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import dev.qki.browser.ui.music.MusicActivity;
import dev.qki.browser.ui.music.MusicPlaybackService;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicActivity activity;

    public SeekBarListener(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long totalDuration = this.activity.playerState.durationMs;
            // With an unknown or zero duration, nothing is previewed.
            if (totalDuration > 0) {
                // Example: progress 250 on a 200000 ms track gives 50000 ms. The int progress is
                // widened to long before the multiplication, so the product cannot overflow an
                // int.
                long seekPos = (progress * totalDuration) / 1000;
                MusicBinding binding = this.activity.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                TextView timeText = binding.timeText;
                timeText.setText(MusicActivity.formatTime(seekPos) + " / " + MusicActivity.formatTime(totalDuration));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.seeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long seekPos;
        // A null seek bar reads as progress 0, which seeks to the start.
        int progress = 0;
        if (seekBar != null) {
            progress = seekBar.getProgress();
        }
        MusicActivity musicActivity = this.activity;
        long totalDuration = musicActivity.playerState.durationMs;
        if (totalDuration > 0) {
            seekPos = (progress * totalDuration) / 1000;
            MusicPlaybackService msl = MusicSyncer.service;
            // A seek happens only when MusicSyncer holds a service, but the seeking flag is
            // cleared either way.
            if (msl != null) {
                msl.getPlayer().seekTo(seekPos);
                msl.runOnMainThread(state -> PlaybackSnapshot.copy((PlaybackSnapshot) state, null, null, false, seekPos, 0L, false, false, null, null, 1007));
            }
        }
        musicActivity.seeking = false;
    }
}
