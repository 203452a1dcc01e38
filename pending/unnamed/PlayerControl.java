package unnamed;

import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.List;

public interface PlayerControl {
    void setVolumeLevel(int level, boolean enabled);

    void seekForward();

    TextCues getTextCues();

    void setMediaEntry(MediaEntry entry);

    void seekToPreviousEntry();

    void seekBack();

    void moveEntry(int fromIndex, int toIndex);

    boolean isShuffleEnabled();

    void seekToEntry(int index);

    SelectionParams getSelectionParams();

    int getPlaybackState();

    long getContentBufferedPosition();

    void replaceEntries(int fromIndex, int toIndex, List entries);

    void setRepeatMode(int mode);

    void setSelectionParams(SelectionParams params);

    void increaseVolume();

    boolean isPlaying();

    void seekToNext();

    void removeEntry(int index);

    void seekToPrevious();

    int getCurrentEntryIndex();

    MediaInfo getMediaInfo();

    void seekTo(long positionMs);

    void setMediaEntries(List entries);

    void removeEntries(int fromIndex, int toIndex);

    long getSeekBackIncrement();

    void setSurfaceHolder(SurfaceHolder holder);

    void insertEntries(List entries, int index);

    void setPlaybackSpeed(float speed);

    long getSeekForwardIncrement();

    void clearSurface();

    boolean isCurrentEntryDynamic();

    void setMediaEntriesAt(List entries, int startIndex, long startPositionMs);

    DeviceDescriptor getDeviceDescriptor();

    void setShuffleEnabled(boolean enabled);

    void seekToDefaultOf(int index);

    long getCurrentPosition();

    long getBufferedPosition();

    void prepare();

    long getTotalBufferedDuration();

    boolean isLoading();

    void seekToDefault();

    void setPlaybackSettings(PlaybackSettings settings);

    int getRepeatMode();

    void release();

    void adjustVolumeDown(int flags);

    void setVolume(float volume);

    TrackSummary getTrackSummary();

    boolean isAdPlaying();

    MediaInfo getPlaylistInfo();

    PlaybackSettings getPlaybackSettings();

    boolean isCurrentEntrySeekable();

    int getAdGroupIndex();

    StateBundle getStateBundle();

    boolean getPlayWhenReady();

    void setAudioSettings(AudioSettings settings, boolean handleFocus);

    long getDuration();

    long getContentPosition();

    void setPlaylistInfo(MediaInfo info);

    long getContentDuration();

    void seekToNextEntry();

    void seekToEntryAt(int index, long positionMs);

    int getNextEntryIndex();

    PlayerError getPlayerError();

    int getSuppressionReason();

    void setMediaEntryAt(MediaEntry entry, long startPositionMs);

    boolean isCommandAvailable(int command);

    boolean isCurrentEntryLive();

    void adjustVolumeUp(int flags);

    void decreaseVolume();

    MediaEntry getCurrentMediaEntry();

    void addListener(PlayerListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void addMediaEntry(MediaEntry entry);

    void pause();

    int getPreviousEntryIndex();

    void setDeviceVolume(int volume, int flags);

    long getPreviousSeekLimit();

    void moveEntries(int fromIndex, int toIndex, int newIndex);

    void removeListener(PlayerListener listener);

    boolean isDeviceMuted();

    void stop();

    long getLiveOffset();

    int getCurrentPeriodIndex();

    int getAdIndexInGroup();

    void addMediaEntries(List entries);

    VideoDimensions getVideoDimensions();

    void clearEntries();

    MediaTimeline getTimeline();

    float getVolume();

    boolean hasPreviousEntry();

    void play();

    void insertMediaEntry(int index, MediaEntry entry);

    AudioSettings getAudioSettings();

    Looper getLooper();
}
