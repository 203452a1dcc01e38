// Stand-in for media3's mp3 Seeker / SeekMap interface (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface SeekIndex {
    boolean isSeekable();

    long getDurationUs();

    EndpointPair getSeekPoints(long timeUs);

    long getDataEndPosition();

    long getTimeUs(long position);

    int getAverageBitrate();
}
