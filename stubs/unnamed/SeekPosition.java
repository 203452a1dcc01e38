// Stand-in for media3's SeekPoint as the mp3 seekers name it (library code, not rebuilt):
// only the members the library copies in unnamed call; Endpoint holds the values.
package unnamed;

public class SeekPosition extends Endpoint {
    public SeekPosition(long timeUs, long position) {
        super(timeUs, position);
    }
}
