// Stand-in for media3's mp3 Seeker interface (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface PositionSeeker {
    long dataEndPosition();

    long timeAtPosition(long position);

    int averageBitrate();
}
