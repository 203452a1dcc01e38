/*
 * Declares a player control surface in androidx.media3 types: transport and seeking, a playlist of
 * MediaEntry items addressed by int index, repeat and shuffle, speed and PlaybackParameters,
 * player and device volume, track selection, audio attributes, video surface and size, metadata,
 * timeline, errors and Player.Listener registration. Positions, durations and seek increments are
 * long values, and getLooper exposes an android Looper.
 */
package unnamed;

import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.List;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

public interface PlayerControl {
    /**
     * Takes an int level and a boolean flag, whereas setDeviceVolume takes an int volume and int
     * flags.
     */
    void setVolumeLevel(int level, boolean enabled);

    void seekForward();

    CueGroup getTextCues();

    void setMediaEntry(MediaEntry entry);

    void seekToPreviousEntry();

    void seekBack();

    /**
     * Takes two indices, while moveEntries takes three: fromIndex, toIndex and newIndex.
     */
    void moveEntry(int fromIndex, int toIndex);

    boolean isShuffleEnabled();

    void seekToEntry(int index);

    TrackSelectionParameters getSelectionParams();

    int getPlaybackState();

    long getContentBufferedPosition();

    /**
     * replaceEntries, removeEntries and moveEntries all take a fromIndex and toIndex pair; the
     * interface does not say whether toIndex is inclusive.
     */
    void replaceEntries(int fromIndex, int toIndex, List entries);

    void setRepeatMode(int mode);

    void setSelectionParams(TrackSelectionParameters params);

    void increaseVolume();

    boolean isPlaying();

    void seekToNext();

    void removeEntry(int index);

    void seekToPrevious();

    int getCurrentEntryIndex();

    MediaMetadata getMediaInfo();

    void seekTo(long positionMs);

    void setMediaEntries(List entries);

    void removeEntries(int fromIndex, int toIndex);

    long getSeekBackIncrement();

    void setSurfaceHolder(SurfaceHolder holder);

    /**
     * The list comes before the index here, but insertMediaEntry takes the index first and then a
     * single MediaEntry.
     */
    void insertEntries(List entries, int index);

    void setPlaybackSpeed(float speed);

    long getSeekForwardIncrement();

    void clearSurface();

    boolean isCurrentEntryDynamic();

    /**
     * Takes a list, a start index and a start position together; setMediaEntryAt takes a single
     * entry and a start position, but no index.
     */
    void setMediaEntriesAt(List entries, int startIndex, long startPositionMs);

    DeviceInfo getDeviceDescriptor();

    void setShuffleEnabled(boolean enabled);

    void seekToDefaultOf(int index);

    long getCurrentPosition();

    long getBufferedPosition();

    void prepare();

    long getTotalBufferedDuration();

    boolean isLoading();

    void seekToDefault();

    void setPlaybackSettings(PlaybackParameters settings);

    int getRepeatMode();

    void release();

    void adjustVolumeDown(int flags);

    void setVolume(float volume);

    Tracks getTrackSummary();

    boolean isAdPlaying();

    MediaMetadata getPlaylistInfo();

    PlaybackParameters getPlaybackSettings();

    boolean isCurrentEntrySeekable();

    int getAdGroupIndex();

    /**
     * Returns the command set as a Player.Commands, while isCommandAvailable tests one int
     * command.
     */
    Player.Commands getStateBundle();

    boolean getPlayWhenReady();

    /**
     * The boolean is named handleFocus; getAudioSettings returns the same AudioAttributes type.
     */
    void setAudioSettings(AudioAttributes settings, boolean handleFocus);

    long getDuration();

    long getContentPosition();

    void setPlaylistInfo(MediaMetadata info);

    long getContentDuration();

    void seekToNextEntry();

    void seekToEntryAt(int index, long positionMs);

    int getNextEntryIndex();

    PlaybackException getPlayerError();

    int getSuppressionReason();

    void setMediaEntryAt(MediaEntry entry, long startPositionMs);

    boolean isCommandAvailable(int command);

    boolean isCurrentEntryLive();

    void adjustVolumeUp(int flags);

    void decreaseVolume();

    MediaEntry getCurrentMediaEntry();

    /**
     * Takes a media3 Player.Listener, the same type that removeListener accepts.
     */
    void addListener(Player.Listener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void addMediaEntry(MediaEntry entry);

    void pause();

    int getPreviousEntryIndex();

    void setDeviceVolume(int volume, int flags);

    long getPreviousSeekLimit();

    void moveEntries(int fromIndex, int toIndex, int newIndex);

    void removeListener(Player.Listener listener);

    boolean isDeviceMuted();

    void stop();

    long getLiveOffset();

    int getCurrentPeriodIndex();

    int getAdIndexInGroup();

    void addMediaEntries(List entries);

    VideoSize getVideoDimensions();

    void clearEntries();

    Timeline getTimeline();

    float getVolume();

    boolean hasPreviousEntry();

    void play();

    void insertMediaEntry(int index, MediaEntry entry);

    AudioAttributes getAudioSettings();

    Looper getLooper();
}
