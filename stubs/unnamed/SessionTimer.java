// Stand-in for media3's DefaultAudioSink as its track callbacks read it: only the members this code calls.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class SessionTimer {
    /** AudioTracks whose release is still pending. */
    public static final AtomicInteger pendingReleaseCount = new AtomicInteger();
    public TrackCallback currentCallback;
    public SinkListener listener;
    public SinkConfig configuration;
    public TrackWrapper trackWrapper;
    public long lastFeedElapsedRealtimeMs;
    public boolean playing;
    public boolean stoppedTrack;
}
